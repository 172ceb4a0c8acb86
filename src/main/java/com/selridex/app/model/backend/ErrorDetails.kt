/*
 * Optional title and detail strings, filled by Gson from matching JSON keys.
 */
package com.selridex.app.model.backend

import com.google.gson.annotations.SerializedName as JsonKey

open class ErrorDetails(
    @JsonKey("title") val title: String? = null,
    @JsonKey("detail") val detail: String? = null
)
