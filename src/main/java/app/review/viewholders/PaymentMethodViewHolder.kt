/*
 * Binds a saved payment method row and the pay button. The row shows either the saved card with a
 * change action or a prompt to select a method, always with a card icon. The button carries the
 * given text.
 */
package app.review.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R
import app.ticketdetails.ReviewOrderViewData.PreviousPaymentData
import app.ticketdetails.TicketDetailsView
import com.selridex.gallania.buttons.PrimaryButtonSurface
import com.selridex.gallania.listview.ListItemView
import base.BaseViewHolder

class PaymentMethodViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<PreviousPaymentData>(itemView) {

    override fun bind(data: PreviousPaymentData) {
        with(itemView.findViewById<ListItemView>(R.id.paymentMethodItem)!!) {
            // The row is hidden when nothing is owed: a priceToPay of 0 gives GONE, and any
            // positive amount gives VISIBLE.
            visibility = when {
                data.priceToPay > 0 -> View.VISIBLE
                else -> View.GONE
            }
            data.label?.let { label ->
                setLabelText(label)
                setLine1Text(data.subLabel)
                setActionLabel(resources.getString(R.string.change))
            } ?: run {
                setLabelText(resources.getString(R.string.select_payment_method))
                setLine1Text(null)
                setActionLabel(resources.getString(R.string.select))
            }
            // A null cardResId shows the unknown-payment icon instead.
            setIconStart(
                ContextCompat.getDrawable(context, data.cardResId ?: R.drawable.ic_payment_unknown),
                true
            )
            setOnClickListener { listener.showProgress() }
        }
        with(itemView.findViewById<PrimaryButtonSurface>(R.id.paymentButton)!!) {
            setButtonText(data.buttonText)
            setOnClickListener { listener.dismiss() }
        }
    }
}
