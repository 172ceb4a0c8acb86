package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * A reservation held by a basket trip for one timetable journey: its direction ("O" outward, "R"
 * return) and the places reserved, each with its coach, place id and seat attributes.
 */
@Parcelize
data class Reservation(
    @SerializedName("direction") var direction: String? = null,
    @SerializedName("timetable-journey-id") val timetableJourneyId: String? = null,
    @SerializedName("places") val places: List<PlaceInfo>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("reserved-places-count") val reservedPlacesCount: Int = 0
) : Parcelable {

    /** A bike space reservation rather than a seat one. */
    val isBikeReservationType: Boolean
        get() = type == "BIKE"

    @Parcelize
    data class PlaceInfo(
        @SerializedName("place") val place: Place? = null
    ) : Parcelable

    @Parcelize
    data class Place(
        @SerializedName("coach") val coach: String? = null,
        @SerializedName("place-id") val placeId: String? = null,
        @SerializedName("attributes") val attributes: List<AttributeInfo>? = null
    ) : Parcelable

    @Parcelize
    data class AttributeInfo(
        @SerializedName("attribute") val attribute: Attribute? = null
    ) : Parcelable

    @Parcelize
    data class Attribute(
        @SerializedName("code") val code: String? = null
    ) : Parcelable
}
