/*
 * Backend response typed as SingleBackendData of WalletData, plus booking references listed under
 * a hyphenated JSON key.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.selridex.app.model.backend.SingleBackendData
import com.google.gson.annotations.SerializedName

data class WalletResult(
        @SerializedName("invalid-booking-references")
        val invalidBookingRefs: List<String>? = emptyList()
) : SingleBackendData<WalletData>()
