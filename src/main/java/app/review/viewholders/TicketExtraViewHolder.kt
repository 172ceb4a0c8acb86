/*
 * Passes the bound item's extra data to the ticket extra view. When extraData is null, setData is
 * skipped and the view keeps its current content.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.TicketDetailsItem.ExtraData
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.TicketExtraView

class TicketExtraViewHolder(itemView: View) :
    BaseViewHolder<ExtraData>(itemView) {

    override fun bind(data: ExtraData) {
        data.extraData?.let { itemView.findViewById<TicketExtraView>(R.id.ticketExtra)!!.setData(it) }
    }
}
