package com.selridex.main.tabs.plan.realtime.bus.net.models

import com.selridex.app.model.bus.BusRealTime
import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/stop/{code}/departure.
 */
class RealTimeBusResult : SingleBackendData<BusRealTime>()
