/*
 * Journey detail view that inflates item_ticket_basket_details_journey into itself, for use
 * wherever a TicketDetailJourneyBase is expected.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.util.AttributeSet
import com.avantiwestcoast.R

class TicketDetailJourney @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TicketDetailJourneyBase(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_ticket_basket_details_journey, this)
    }
}
