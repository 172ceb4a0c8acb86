package com.selridex.app.model.backend

import com.google.gson.annotations.SerializedName

/** The body of a failed HTTP response: its errors, each with a title and a detail text. */
class ErrorData(
    @JvmField @SerializedName("errors") val errors: List<ErrorDetails>? = null
)
