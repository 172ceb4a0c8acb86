package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/basket/purchase and train/basket/confirm.
 */
class PurchaseResponse : SingleBackendData<PurchaseResultModel>()
