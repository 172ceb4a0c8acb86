/*
 * Puts the header text on the sub-header view through setHeaderTextWithSuffix, which is the only
 * thing this holder binds.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.TicketDetailsItem.HeaderData
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.headers.SubHeaderSurface

class SubHeaderViewHolder(itemView: View) :
    BaseViewHolder<HeaderData>(itemView) {

    override fun bind(data: HeaderData) {
        itemView.findViewById<SubHeaderSurface>(R.id.headerTitle)!!.setHeaderTextWithSuffix(data.headerText)
    }
}
