package com.selridex.main.tabs.plan.dashboard.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of bus/stop/nearby.
 */
class BusStopsResult : SingleBackendData<List<BusStopData>>()
