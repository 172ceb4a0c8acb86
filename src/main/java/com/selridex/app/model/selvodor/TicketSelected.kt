package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName

/** The train and fare chosen for one direction. */
data class TicketSelected(
    @SerializedName("service-id")
    val serviceId: String?,

    @SerializedName("fare-id")
    val fareId: String?
)
