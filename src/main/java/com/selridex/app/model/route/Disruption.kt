package com.selridex.app.model.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A disruption notice on a route or station; lists show them in order of their titles. */
@Parcelize
data class Disruption(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: DisruptionAttributes? = null
) : Parcelable, Comparable<Disruption> {

    override fun compareTo(other: Disruption): Int =
        attributes?.title.orEmpty().compareTo(other.attributes?.title.orEmpty())

    /** What a disruption says. */
    @Parcelize
    data class DisruptionAttributes(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("url") val url: String? = null
    ) : Parcelable
}
