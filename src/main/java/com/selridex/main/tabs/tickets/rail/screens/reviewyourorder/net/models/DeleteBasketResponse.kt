package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of DELETE train/basket/{tripno}.
 */
class DeleteBasketResponse : SingleBackendData<DeleteBasketResultModel>()
