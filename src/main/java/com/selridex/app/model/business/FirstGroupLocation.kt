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
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("crs") val crs: String? = null,
    @SerializedName("nlc") val nlc: String? = null,
    @SerializedName("tod") val isTod: Boolean = false
) : Parcelable {

    /** A station from the ticket search: its id is the value sent back, its name the title. */
    constructor(id: String?, name: String?, subtitle: String?, crs: String?, nlc: String?) : this(name, id, id, null, crs, nlc)

    constructor(title: String?, value: String?) : this(title, value, null)

    /** Text the user typed, sent as it is. */
    constructor(text: String) : this(text, text)

    /** Builds a location field by field, e.g. from a saved favourite station. */
    class Builder {
        private var id: String? = null
        private var title: String? = null
        private var value: String? = null
        private var crs: String? = null
        private var nlc: String? = null
        private var type: String? = null
        private var tod: Boolean = false

        fun setId(id: String?) = apply { this.id = id }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setValue(value: String?) = apply { this.value = value }
        fun setCrs(crs: String?) = apply { this.crs = crs }
        fun setNlc(nlc: String?) = apply { this.nlc = nlc }
        fun setType(type: String?) = apply { this.type = type }
        fun setTod(tod: Boolean) = apply { this.tod = tod }

        fun build() = FirstGroupLocation(title, value, id, type, crs, nlc, tod)
    }

    companion object {
        /** A point on the map, sent as "lat,lng". */
        @JvmStatic
        fun fromLatLng(title: String, latitude: Double, longitude: Double) =
            FirstGroupLocation(title, "$latitude,$longitude")
    }
}
