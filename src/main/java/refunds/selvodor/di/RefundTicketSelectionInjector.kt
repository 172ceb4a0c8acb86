/*
 * Dagger subcomponent that injects a RefundSelvoDorFragment with bindings from
 * RefundTicketSelectionModule and RefundsNavigatorProvider.
 */
package refunds.selvodor.di

import com.selridex.feature.refunds.refundticketselection.mvi.RefundSelvoDorFragment
import app.di.timeutil.RefundScreenScope
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

/**
 * Bindings marked with this scope are created once per subcomponent instance and shared by its
 * injections.
 */
@RefundScreenScope
@Subcomponent(modules = [RefundTicketSelectionModule::class, RefundsNavigatorProvider::class])
interface RefundTicketSelectionInjector {

    /**
     * Call before the fragment reads anything this injection supplies.
     */
    fun inject(fragment: RefundSelvoDorFragment)

}
