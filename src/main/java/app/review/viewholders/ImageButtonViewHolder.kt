/*
 * Binds the PayPal payment data to a single image button. The button's enabled state comes from
 * the data, and a click asks the listener to show the payment button of the data's type.
 */
package app.review.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import app.ticketdetails.ReviewOrderViewData.PayPalData
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder
import com.avantiwestcoast.R

class ImageButtonViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<PayPalData>(itemView) {

    override fun bind(data: PayPalData) {
        with(itemView.findViewById<AppCompatImageButton>(R.id.removeButton)!!) {
            // The lambda captures this bind's data, so binding again replaces the type passed on
            // click.
            setOnClickListener { listener.showPaymentButton(data.paymentButtonType) }
            isEnabled = data.enabled
        }
    }
}
