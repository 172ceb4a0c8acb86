package com.selridex.app.model.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A place or station found by a search: the text shown and the value sent back to the server.
 */
@Parcelize
data class FirstGroupLocation(
    @SerializedName("title") val title: String?,
    @SerializedName("value") val value: String?,
    /** Station codes, set for rail stations: CRS (three letters) and NLC (national location code). */
    @SerializedName("crs") val crs: String? = null,
    @SerializedName("nlc") val nlc: String? = null
) : Parcelable {

    /** A station from the ticket search: its id is the value sent back, its name the title. */
    constructor(id: String?, name: String?, subtitle: String?, crs: String?, nlc: String?) : this(name, id, crs, nlc)

    /** Text the user typed, sent as it is. */
    constructor(text: String) : this(text, text)

    companion object {
        /** A point on the map, sent as "lat,lng". */
        @JvmStatic
        fun fromLatLng(title: String, latitude: Double, longitude: Double) =
            FirstGroupLocation(title, "$latitude,$longitude")
    }
}
