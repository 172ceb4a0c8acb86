package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How the tickets of a purchase are delivered.
 */
@Parcelize
data class DeliveryDetails(
    @SerializedName("fulfilment-method") val fulfilmentMethod: String?
) : Parcelable
