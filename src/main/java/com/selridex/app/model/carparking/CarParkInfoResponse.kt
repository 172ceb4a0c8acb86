package com.selridex.app.model.carparking

import com.selridex.net.models.SingleBackendData

/**
 * Reply of carpark/info/{id}.
 */
class CarParkInfoResponse : SingleBackendData<CarParkInfo>()
