package com.selridex.app.model.carparking

import com.google.gson.annotations.SerializedName

/**
 * One tariff of a car park: its name (may hold HTML), an optional description and its prices.
 */
data class CarParkRate(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("sub-rates") val subRates: List<CarParkSubRate> = emptyList()
)

/**
 * A price of a tariff, as display text.
 */
data class CarParkSubRate(
    @SerializedName("rate1") val rate1: String? = null
)
