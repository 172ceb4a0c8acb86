/*
 * Binds a card-pay row. The action button's enabled state comes from the bound data. A click,
 * wrapped in ClickTracer start and end calls, asks the TicketDetailsView listener to hide the
 * payment button of the data's paymentButtonType.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ticketdetails.ReviewOrderViewData
import app.ticketdetails.TicketDetailsView
import com.selridex.gallania.buttons.PrimaryButton
import com.selridex.gallania.buttons.PrimaryButtonSurface

class ActionButtonViewHolder(
    view: View,
    private var listener: TicketDetailsView
) : BaseViewHolder<ReviewOrderViewData.CardPayData>(view) {

    override fun bindData(data: ReviewOrderViewData.CardPayData) {
        val button: PrimaryButton = itemView.findViewById<PrimaryButtonSurface>(ViewIds.actionButton)!!
        // Each bind replaces the click listener, so a recycled holder's click uses the data from
        // its most recent bind.
        button.setOnClickListener { dispatchButtonClick(data, it) }
        button.setButtonEnabled(data.enabled)
    }

    private fun dispatchButtonClick(data: ReviewOrderViewData.CardPayData, view: View) {
        ClickTracer.onClickStart(view)
        // The finally block runs onClickEnd even when the handler throws, so every onClickStart is
        // paired with an end.
        try {
            onButtonClick(data, view)
        } finally {
            ClickTracer.onClickEnd()
        }
    }

    private fun onButtonClick(data: ReviewOrderViewData.CardPayData, view: View) {
        listener.hidePaymentButton(data.paymentButtonType)
    }
}
