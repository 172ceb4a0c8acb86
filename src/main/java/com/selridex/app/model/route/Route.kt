package com.selridex.app.model.route

import com.google.gson.annotations.SerializedName

/**
 * One route of a journey plan.
 */
data class Route(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
