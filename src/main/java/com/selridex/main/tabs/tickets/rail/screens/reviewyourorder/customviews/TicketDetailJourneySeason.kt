/*
 * Season-ticket counterpart of TicketDetailJourney, inflating
 * item_ticket_basket_details_journey_season into itself under the shared TicketDetailJourneyBase
 * type.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.util.AttributeSet
import com.avantiwestcoast.R

class TicketDetailJourneySeason @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TicketDetailJourneyBase(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_ticket_basket_details_journey_season, this)
    }
}
