package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/service/{id}: one service with its calling points.
 */
class RailServiceResult : SingleBackendData<RailCallingPointData>()
