package com.selridex.app.model.carparking

import com.google.gson.annotations.SerializedName

/**
 * The details of one car park. Occupancy (occupied, percentage) is missing for a car park without
 * live counts; a car park not yet open is "coming soon".
 */
data class CarParkInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("site-id") val siteId: Int = 0,
    @SerializedName("car-park-name") val carParkName: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("capacity") val capacity: Int = 0,
    @SerializedName("occupied") val occupied: Int? = null,
    @SerializedName("percentage") val percentage: Double? = null,
    @SerializedName("coming-soon") val isComingSoon: Boolean = false,
    @SerializedName("blue-badge-spaces") val blueBadgeSpaces: Int = 0,
    @SerializedName("ev-bays") val evBays: Int = 0,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("rates") val rates: List<CarParkRate> = emptyList()
)
