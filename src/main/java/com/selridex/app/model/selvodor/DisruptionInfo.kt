package com.selridex.app.model.selvodor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The delay details of a disrupted leg: when it was published, what and why. */
@Parcelize
data class DisruptionInfo(
    @SerializedName("delay-published") val delayPublished: String? = null,
    @SerializedName("delay-description") val delayDescription: String? = null,
    @SerializedName("delay-additional-information") val delayAdditionalInformation: String? = null,
    @SerializedName("disruption-reason") val disruptionReason: String? = null
) : Parcelable
