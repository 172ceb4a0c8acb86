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
    val itsoStatus: ItsoTicketStatus? = null,
    val outwardsBarcodes: List<Barcode>? = null,
    val returnBarcodes: List<Barcode>? = null
) : Parcelable {

    enum class DeliveryMethod { ETICKET, TOD, LOAD_TO_CARD, LOAD_AT_STATION }

    enum class ItsoTicketStatus { AVAILABLE_TO_LOAD, FULFILMENT_IN_PROGRESS, FAILED_CTR_SAVE, COMPLETED }
}
