/*
 * Binds a journey description sub-header, with the title and its postfix as the header and the
 * subtitle as the body. Both are set on the same SubHeaderSurface, which is looked up twice by id,
 * and a missing view fails the non-null assertion.
 */
package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ui.adapter.BaseViewHolder
import com.selridex.gallania.headers.SubHeaderSurface

class SubHeaderViewHolder2(itemView: View) : BaseViewHolder<TicketDetailsItem.JourneyDescriptionHeaderData>(itemView) {

    override fun bind(data: TicketDetailsItem.JourneyDescriptionHeaderData) {
        itemView.findViewById<SubHeaderSurface>(ViewIds.journeyDescriptionHeader)!!.setHeaderTextWithSuffix(data.title, data.titlePostfix)
        itemView.findViewById<SubHeaderSurface>(ViewIds.journeyDescriptionHeader)!!.setBodyText(data.subtitle)
    }
}
