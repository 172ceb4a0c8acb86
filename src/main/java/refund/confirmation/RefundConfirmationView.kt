/*
 * The screen operations the refund confirmation presenter drives: the details list, completion,
 * the bottom button text and opening a URL.
 */
package refund.confirmation

import refund.view.RefundView

interface RefundConfirmationView : RefundView {

    fun showRefundDetails(
        title: String,
        refund: String,
        details: List<Pair<String, String?>>
    )

    fun showRefundComplete()

    fun setBottomButtonText(text: String)

    fun openUrl(url: String)
}
