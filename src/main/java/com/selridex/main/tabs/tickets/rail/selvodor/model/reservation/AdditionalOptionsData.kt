package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/basket/addons/{tripno}.
 */
class AdditionalOptionsData : SingleBackendData<AdditionalOptionsResponse>()
