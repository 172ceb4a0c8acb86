package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.selridex.net.models.SingleBackendData

/**
 * Reply of POST train/basket/deliveryoptions.
 */
class TicketDeliveryResponse : SingleBackendData<TicketDeliveryOptionsModel>()
