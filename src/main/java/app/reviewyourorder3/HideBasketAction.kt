/*
 * Callback that forwards each call to the listener's hideBasket.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class HideBasketAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.hideBasket()
}
