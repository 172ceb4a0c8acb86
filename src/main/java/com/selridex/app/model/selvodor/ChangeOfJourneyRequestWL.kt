package com.selridex.app.model.selvodor

import android.os.Parcelable
import com.selridex.app.model.JourneyTimeType
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A change-of-journey search for a booked ticket: which legs change, the service chosen for each
 * and the new outward time with whether it is a leaving or an arriving time. The customer's
 * reason is added once they give it.
 */
@Parcelize
data class ChangeOfJourneyRequestWL(
    @JsonKey("ticket-id") val ticketId: String,
    @JsonKey("trip-id") val tripId: Int?,
    @JsonKey("outward-selected") val outwardSelected: Boolean,
    @JsonKey("return-selected") val returnSelected: Boolean,
    @JsonKey("inward-journey") val chosenInward: Int?,
    @JsonKey("outward-journey") val chosenOutward: String?,
    @JsonKey("outward-time-type") val timeType: JourneyTimeType?,
    @JsonKey("outward-time") val time: String?,
    @JsonKey("reason-id") var reasonId: Int? = null,
    @JsonKey("reason-description") var reasonDescription: String? = null
) : Parcelable, ChangeOfJourneyRequest
