package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.ticketdetails.TicketDetails

/**
 * The conditions of a ticket type.
 */
data class TicketDetail(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: TicketDetails? = null
)
