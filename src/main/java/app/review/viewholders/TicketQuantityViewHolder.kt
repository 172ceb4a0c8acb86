package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.gallania.listview.ListItemView
import app.ticketdetails.ReviewOrderItem.TicketQuantityItem
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder

class TicketQuantityViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<TicketQuantityItem>(itemView) {

    override fun bind(data: TicketQuantityItem) {
        with(itemView.findViewById<ListItemView>(R.id.ticketQuantityItem)!!) {
            // The adjusted quantity picks the plural form. For example, a quantity of 1 on a
            // Double Single is treated as 2.
            setLabelText(
                resources.getQuantityString(
                    R.plurals.ticket_details_change_journey_item_view_label,
                    adjustQuantity(data.quantity, data.ticketType)
                )
            )
            setLine1Text(data.line1Text)
            setClickListener { listener.showMessage(data.title, data.message) }
        }
    }

    // A quantity of one or less is shown as 2 for Double Singles, otherwise as 1
    private fun adjustQuantity(quantity: Int, type: TicketType?): Int {
        // Examples: 3 stays 3, and 0 with a null type becomes 1.
        return if (quantity > 1) {
            quantity
        } else if (type == TicketType.DOUBLE_SINGLE) {
            2
        } else {
            1
        }
    }
}
