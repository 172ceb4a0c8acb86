/*
 * Binds a list divider row by applying the item's divider style to its ListDividerSurface. The !!
 * makes binding throw if the layout has no dividerSurface view.
 */
package app.review.viewholders

import android.view.View

import com.selridex.gallania.listview.ListDividerSurface

import app.base.BaseViewHolder
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem

class DividerViewHolder2(itemView: View): BaseViewHolder<TicketDetailsItem.ListDividerSurfaceData>(itemView) {

    override fun bind(data: TicketDetailsItem.ListDividerSurfaceData) {

        itemView.findViewById<ListDividerSurface>(ViewIds.dividerSurface)!!.setDividerStyle(data.dividerStyle)
    }
}
