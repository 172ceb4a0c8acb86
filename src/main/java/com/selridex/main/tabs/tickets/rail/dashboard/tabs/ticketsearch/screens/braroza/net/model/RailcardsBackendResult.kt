package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model

import com.selridex.net.models.SingleBackendData
import com.google.gson.annotations.SerializedName

/** Reply of braroza: the railcards a search can apply. */
class RailcardsBackendResult : SingleBackendData<List<RailcardsBackendResult.Railcards>>() {

    /** One railcard and how many adults may travel on it. */
    class Railcards {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("code") var code: String? = null
        @SerializedName("min-adults") var minAdults: Int = 0
        @SerializedName("max-adults") var maxAdults: Int = 0
        @SerializedName("discount-percent") var discountPercent: Int = 0
    }
}
