/*
 * Gson-mapped place details reply: its Place payload holds type and id, and the Attributes inside
 * it hold the place's optional position.
 */
package com.selridex.app.model.search

import com.google.gson.annotations.SerializedName
import com.selridex.net.models.SingleBackendData

/**
 * Reply of place/details/{placeId}: the place, with its position as an attribute.
 */
class PlaceDetails : SingleBackendData<PlaceDetails.Place>() {

    /**
     * attributes defaults to an empty Attributes, so its location reads as null.
     */
    data class Place(
        @SerializedName("type") val type: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("attributes") val attributes: Attributes = Attributes()
    )

    /**
     * location is null when the reply gives none.
     */
    data class Attributes(
        @SerializedName("location") val location: PlaceDetailsLocation? = null
    )
}
