package com.selridex.app.model.carparking

import com.selridex.net.models.SingleBackendData

/**
 * Reply of carpark/search/{text}.
 */
class CarParkSearchResponse : SingleBackendData<List<CarParkSearchResult>>()
