/*
 * Binds a season ticket's journey description: the valid-from and valid-to dates go into two
 * sub-header bodies, and the departure and arrival locations go into the journey card.
 */
package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ui.adapter.BaseViewHolder
import com.selridex.gallania.headers.SubHeaderSurface
import com.selridex.gallania.text.JourneyDescriptionView

class JourneyDescriptionViewHolder(itemView: View): BaseViewHolder<TicketDetailsItem.JourneyDescriptionSeasonData>(itemView) {

    override fun bind(data: TicketDetailsItem.JourneyDescriptionSeasonData) {

        itemView.findViewById<SubHeaderSurface>(ViewIds.validFromHeader)!!.setBodyText(data.validFrom)
        itemView.findViewById<SubHeaderSurface>(ViewIds.validToHeader)!!.setBodyText(data.validTo)

        itemView.findViewById<JourneyDescriptionView>(ViewIds.journeyCardSeason)!!.apply {
            // Only the two locations are passed, with no departure or arrival times, unlike the
            // four-argument route used for seat reservations.
            setRoute(data.departureLocation, data.arrivalLocation)
        }
    }
}
