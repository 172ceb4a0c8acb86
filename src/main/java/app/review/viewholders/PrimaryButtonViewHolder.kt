/*
 * Binds the confirm-change data to the primary button. Its text is the data label, and a click
 * asks the listener to close the screen.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderViewData.ConfirmChangeData
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.buttons.PrimaryButtonSurface

class PrimaryButtonViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<ConfirmChangeData>(itemView) {

    override fun bind(data: ConfirmChangeData) {
        with(itemView.findViewById<PrimaryButtonSurface>(R.id.primaryButton)!!) {
            setButtonText(data.label)
            setOnClickListener { listener.closeScreen() }
        }
    }
}
