/*
 * No-argument callback that forwards each call to the listener's navigateToBasket method.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class NavigateToBasketAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.navigateToBasket()
}
