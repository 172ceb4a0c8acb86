package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName

/** The outward and return choices sent to put tickets (and their reservations) in a basket. */
data class TicketRequest(
    @SerializedName("outward")
    val outward: TicketSelected?,

    @SerializedName("return")
    val inward: TicketSelected?
)
