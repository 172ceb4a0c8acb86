package app.di.timeutil

import com.selridex.feature.refunds.parent.RefundsActivity

import oblavo.RefundViewModel

class RefundsNavigatorProvider(private val activity: RefundsActivity) {
    /**
     * No backing field: each read goes to activity.oblaVoState again, never cached.
     */
    val navigator: RefundViewModel
        get() = activity.oblaVoState
}
