/*
 * Dagger subcomponent using RefundsNavigatorProvider; onActivityReady injects the given
 * RefundsActivity.
 */
package app.di.timeutil

import com.selridex.feature.refunds.parent.RefundsActivity
import dagger.Subcomponent

@Subcomponent(modules = [RefundsNavigatorProvider::class])
interface RefundsScreenListener {
    fun onActivityReady(refundsActivity: RefundsActivity)
}
