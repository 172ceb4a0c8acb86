package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.net.models.SingleBackendData

/**
 * Reply of notifications/{transport}: the travel alert to show on the dashboard, if any, and the
 * offers (the dashboard shows the first).
 */
class NotificationsResult : SingleBackendData<NotificationsResult.Notifications>() {

    data class Notifications(
        @SerializedName("travel-alert") val travelAlert: TravelAlert? = null,
        @SerializedName("offers") val offers: List<Offer> = emptyList()
    )
}
