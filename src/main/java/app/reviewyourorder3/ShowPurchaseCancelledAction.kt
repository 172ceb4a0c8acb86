/*
 * No-argument callback that forwards each call to the listener's showPurchaseCancelled method.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class ShowPurchaseCancelledAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.showPurchaseCancelled()
}
