package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model

/**
 * One row of a ticket type's conditions: a heading (none for a plain paragraph) and its text.
 */
data class TicketDetail(
    val title: String?,
    val content: String?
)
