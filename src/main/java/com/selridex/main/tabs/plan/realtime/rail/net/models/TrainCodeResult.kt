package com.selridex.main.tabs.plan.realtime.rail.net.models

import com.selridex.app.model.train.TrainCode
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/station/find: the stations matching a name or position.
 */
class TrainCodeResult : SingleBackendData<List<TrainCode>>()
