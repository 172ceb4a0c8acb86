package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/service/journey/{id}: one entry per leg.
 */
class RailServiceMultiLegResult : SingleBackendData<List<RailCallingPointData>>()
