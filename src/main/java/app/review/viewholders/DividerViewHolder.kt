/*
 * Binds a list divider row by applying the divider style carried in the item data to the
 * ListDivider view found by id.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import com.selridex.gallania.listview.ListDivider

class DividerViewHolder(itemView: View) :
    BaseViewHolder<TicketDetailsItem.ListDividerData>(itemView) {

    override fun bindData(data: TicketDetailsItem.ListDividerData) {
        val dividerView = itemView.findViewById<ListDivider>(ViewIds.listDivider)!!
        dividerView.setDividerStyle(data.dividerStyle)
    }
}
