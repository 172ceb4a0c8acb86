package com.selridex.main.tabs.plan.realtime.bus.net.models

import com.selridex.app.model.bus.BusCode
import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/stop/find.
 */
class BusCodeResult : SingleBackendData<List<BusCode>>()
