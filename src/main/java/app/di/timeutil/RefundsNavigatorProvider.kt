/*
 * Provides the RefundsActivity's postSalesState to Dagger as the RefundViewModel.
 */
package app.di.timeutil

import com.selridex.feature.refunds.parent.RefundsActivity

import dagger.Module
import dagger.Provides
import refunds.RefundViewModel

@Module
class RefundsNavigatorProvider(private val activity: RefundsActivity) {
    /**
     * The getter reads postSalesState each time it is called, so it returns whatever the activity
     * holds at that moment.
     */
    @get:Provides
    val navigator: RefundViewModel
        get() = activity.postSalesState
}
