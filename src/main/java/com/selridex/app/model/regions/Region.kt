package com.selridex.app.model.regions

import com.google.gson.annotations.SerializedName

/**
 * A region the bus data is split into.
 */
data class Region(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
