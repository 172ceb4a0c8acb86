package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName

/**
 * The services a ticket search found: the outward list and, for a return search, the return list.
 */
class TicketSelection {
    @SerializedName("journey-type")
    var journeyType: String = ""

    @SerializedName("is-open-return")
    var isOpenReturn: Boolean = false

    @SerializedName("outward-services")
    var outwardServices: List<TicketService>? = null

    @SerializedName("return-services")
    var returnServices: List<TicketService>? = null

    /** The search the ticket was first bought from; change-of-journey replies carry it. */
    @SerializedName("original-search")
    var originalSearch: OriginalSearch? = null

    fun hasOutwardServices(): Boolean = !outwardServices.isNullOrEmpty()

    fun hasReturnServices(): Boolean = !returnServices.isNullOrEmpty()
}
