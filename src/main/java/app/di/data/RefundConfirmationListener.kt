/*
 * Dagger subcomponent that injects a RefundConfirmationFragment, combining the refund confirmation
 * bindings with the RefundsNavigatorProvider module.
 */
package app.di.data

import com.selridex.feature.refunds.refundconfirmation.mvp.RefundConfirmationFragment
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

@Subcomponent(modules = [RefundConfirmationModule::class, RefundsNavigatorProvider::class])
interface RefundConfirmationListener {
    fun accept(fragment: RefundConfirmationFragment)
}
