package app.di.data

import com.selridex.feature.refunds.refundconfirmation.mvp.RefundConfirmationFragment

interface RefundConfirmationListener {
    /**
     * Single callback that receives the refund confirmation fragment instance.
     */
    fun accept(fragment: RefundConfirmationFragment)
}
