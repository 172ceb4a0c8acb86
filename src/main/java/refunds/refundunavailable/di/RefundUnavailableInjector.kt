/*
 * Dagger subcomponent that injects a RefundUnavailableFragment, combining
 * RefundUnavailableModule's bindings with those from RefundsNavigatorProvider.
 */
package refunds.refundunavailable.di

import com.selridex.feature.refunds.refundunavailable.mvp.RefundUnavailableFragment
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

@Subcomponent(modules = [RefundUnavailableModule::class, RefundsNavigatorProvider::class])
interface RefundUnavailableInjector {

    fun inject(fragment: RefundUnavailableFragment)
}
