/*
 * Binds a tappable list item on the review order screen. A tap goes through handleItemClick, which
 * wraps notifyItemClicked in tracer calls, and ends with the TicketDetailsView listener being
 * asked to show an order error built from the item's message and code.
 */
package app.review.viewholders

import android.view.View
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderItem
import app.ticketdetails.TicketDetailsView
import app.ui.adapter.BaseViewHolder
import com.selridex.gallania.listview.ListItemView

class ListItemViewHolder(itemView: View, private val listener: TicketDetailsView): BaseViewHolder<ReviewOrderItem.ListItemData>(itemView) {

    override fun bind(data: ReviewOrderItem.ListItemData) {
        itemView.findViewById<ListItemView>(ViewIds.actionListItemView)!!.apply {
            setClickListener() { view -> handleItemClick(data, view) }
        }
    }

    private fun notifyItemClicked(data: ReviewOrderItem.ListItemData, view: View) {
        listener.showOrderError(data.message, data.code)
    }

    // The click is reported to the tracer around the handler
    private fun handleItemClick(data: ReviewOrderItem.ListItemData, view: View) {
        ClickTracer.onClickEnter(view)
        try {
            notifyItemClicked(data, view)
        } finally {
            // This runs in finally, so the tracer is told the click ended even when the listener
            // throws.
            ClickTracer.onClickExit()
        }
    }
}
