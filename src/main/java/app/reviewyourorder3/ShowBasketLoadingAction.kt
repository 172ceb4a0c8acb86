/*
 * No-argument callback that forwards each call to the listener's showBasketLoading method.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class ShowBasketLoadingAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.showBasketLoading()
}
