/*
 * No-argument callback that forwards each call to the listener's hideBasketLoading method.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class HideBasketLoadingAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.hideBasketLoading()
}
