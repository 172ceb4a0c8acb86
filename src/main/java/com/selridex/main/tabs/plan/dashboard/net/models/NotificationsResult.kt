package com.selridex.main.tabs.plan.dashboard.net.models

import com.selridex.net.models.SingleBackendData

/**
 * Reply of notifications/{transport}.
 */
class NotificationsResult : SingleBackendData<List<TravelAlert>>()
