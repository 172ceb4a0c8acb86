package com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model

import com.selridex.app.model.ticketdetails.TicketDetails
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/ticket/details/{type}.
 */
class TicketDetailsResult : SingleBackendData<TicketDetails>()
