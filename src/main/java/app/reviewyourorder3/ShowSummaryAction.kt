/*
 * Callback that forwards each call to the listener's showSummary.
 */
package app.reviewyourorder3

import app.reviewyourorder2.ReviewOrderListener

internal class ShowSummaryAction(
    private val listener: ReviewOrderListener
) : () -> Unit {

    override fun invoke() = listener.showSummary()
}
