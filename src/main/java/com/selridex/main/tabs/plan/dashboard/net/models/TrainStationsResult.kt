package com.selridex.main.tabs.plan.dashboard.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/station/nearby.
 */
class TrainStationsResult : SingleBackendData<List<TrainStationData>>()
