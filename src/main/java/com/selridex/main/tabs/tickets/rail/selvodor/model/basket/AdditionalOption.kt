package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A basket add-on option: its id and code and, for a travelcard, the zones it can cover.
 */
@Parcelize
data class AdditionalOption(
    @SerializedName("additional-option-id") val additionalOptionId: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("zone-details") val zoneDetailList: List<ZoneDetail>? = null
) : Parcelable

/** A travelcard zone (by the destination's NLC), its peak and off-peak fare ids and its zone text. */
@Parcelize
data class ZoneDetail(
    @SerializedName("zone-code") val zoneCode: String? = null,
    @SerializedName("peak-fare-id") val peakFareId: String? = null,
    @SerializedName("off-peak-unrestricted-fare-id") val offPeakUnrestrictedFareId: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable
