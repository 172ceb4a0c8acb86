package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model

import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType

/**
 * What the review screen was opened for: a booking, a change of journey or an upgrade, with the
 * chosen services, fares and reservation.
 */
data class ReviewYourOrderState(
    val isChangeOfJourneyFlow: Boolean = false,
    val isUpgradeFlow: Boolean = false,
    val outboundTicket: TicketService? = null,
    val inboundTicket: TicketService? = null,
    val ticketAndReservationData: TicketAndReservationData? = null,
    val journeyType: String? = null,
    val outboundFare: Fare? = null,
    val inboundFare: Fare? = null,
    val isChangeOutwardJourneySelected: Boolean = false,
    val isChangeReturnJourneySelected: Boolean = false,
    val isReturnOfReturnOfTwoSingles: Boolean = false,
    val bookingReference: String? = null,
    val fareClassType: FareClassType? = null
)
