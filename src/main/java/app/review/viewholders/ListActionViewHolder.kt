/*
 * Makes the list action row clickable, passing the bound item's code and message to the listener
 * on tap; the row's own text is not set here.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderItem.ListActionItem
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListItemView

class ListActionViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<ListActionItem>(itemView) {

    override fun bind(data: ListActionItem) {
        itemView.findViewById<ListItemView>(R.id.listActionItem)!!.setOnClickListener {
            listener.showCodeMessage(data.code, data.message)
        }
    }
}
