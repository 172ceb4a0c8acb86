package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model

/**
 * The extras a basket ticket can carry, one row each under the ticket.
 */
enum class BasketExtraType {
    SEAT_RESERVATION,
    BIKE_RESERVATION,
    PLUSBUS,
    TRAVELCARD
}
