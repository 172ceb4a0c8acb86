/*
 * No-argument callback that forwards each call to the listener's clearBasketItems.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class ClearBasketItemsAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.clearBasketItems()
}
