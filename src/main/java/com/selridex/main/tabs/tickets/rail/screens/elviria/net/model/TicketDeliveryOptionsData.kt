package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.selridex.net.models.SingleBackendData

/**
 * Reply of GET train/basket/deliveryoptions.
 */
class TicketDeliveryOptionsData : SingleBackendData<TicketDeliveryOptionsModel>()
