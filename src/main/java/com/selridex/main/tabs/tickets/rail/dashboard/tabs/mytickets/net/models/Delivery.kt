package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a ticket reaches its passenger: barcodes for e-tickets, a collection reference and station
 * for tickets collected, the smartcard and its load status for tickets loaded to a card.
 */
@Parcelize
data class Delivery(
    val method: DeliveryMethod? = null,
    val collectionRef: String? = null,
    val collectionStation: String? = null,
    val itsoCardNumber: String? = null,
    val itsoFulfilmentRef: String? = null,
    var itsoStatus: ItsoTicketStatus? = null,
    val outwardsBarcodes: List<Barcode>? = null,
    val returnBarcodes: List<Barcode>? = null
) : Parcelable {

    /** analyticsLabel is how analytics name the method. */
    enum class DeliveryMethod(val analyticsLabel: String) {
        ETICKET("eticket"), TOD("ticket_on_departure"), LOAD_TO_CARD("smartcard"), LOAD_AT_STATION("smartcard_at_station")
    }

    enum class ItsoTicketStatus { AVAILABLE_TO_LOAD, FULFILMENT_IN_PROGRESS, FAILED_CTR_SAVE, COMPLETED }
}
