package com.selridex.app.model.business

import com.google.gson.annotations.SerializedName

/**
 * A place or station found by a search: the text shown and the value sent back to the server.
 */
data class FirstGroupLocation(
    @SerializedName("title") val title: String?,
    @SerializedName("value") val value: String?
) : java.io.Serializable
