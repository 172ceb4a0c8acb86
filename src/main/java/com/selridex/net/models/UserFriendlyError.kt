package com.selridex.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.backend.ErrorDetails

/**
 * A message the server has worded for the user: title and detail, with the error code it stands for.
 */
class UserFriendlyError(
    title: String? = null,
    detail: String? = null,
    @SerializedName("code")
    val code: String? = null
) : ErrorDetails(title, detail) {
    override fun toString(): String = "$code: $title - $detail"
}
