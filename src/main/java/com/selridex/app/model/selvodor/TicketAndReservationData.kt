package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName

/** The basket made from a ticket request: its trip number, journey type and price. */
class TicketAndReservationData {
    @SerializedName("trip-no")
    var tripNo: Int = 0

    @SerializedName("journey-type")
    var journeyType: String? = null

    @SerializedName("total-cost")
    var totalCost: Double = 0.0
}
