package com.selridex.main.tabs.plan.realtime.rail.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/station/{code}/departure/{callingAt}.
 */
class RealTimeTrainMultiLegResult : SingleBackendData<RealTimeTrainMultiLegData>()
