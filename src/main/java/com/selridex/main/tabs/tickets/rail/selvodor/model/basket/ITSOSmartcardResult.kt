package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/smartcards.
 */
class ITSOSmartcardResult : SingleBackendData<List<ITSOSmartCardDetails>>()
