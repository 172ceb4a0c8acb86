package com.selridex.main.tabs.plan.dalrenia.bus.net.model

import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/stop/route/...: one bus route with its stops.
 */
class BusServiceResult : SingleBackendData<BusCallingPointData>()
