package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model

import com.selridex.app.model.route.TrainStation

/**
 * A train journey picked on a route, handed to the ticket search to fill in its stations and
 * outward time (departureTime in the server's date format).
 */
data class TicketJourneyData(
    val departureTime: String?,
    val departureTrainStation: TrainStation,
    val arrivalTrainStation: TrainStation
)
