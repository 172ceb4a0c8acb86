package com.selridex.app.model.basket

import com.google.gson.annotations.SerializedName

/**
 * How the tickets of a basket reach the customer; value is the server's fulfilment type name
 * (sent back as the purchase's fulfilment method).
 */
enum class FulfilmentType(val value: String) {
    @SerializedName(value = "E-Ticket", alternate = ["ETICKET"]) E_TICKET("E-Ticket"),
    @SerializedName("TOD") TOD("TOD"),
    @SerializedName(value = "DirectFulfilment", alternate = ["DIRECTFULFILMENT"]) DIRECT_FULFILMENT("DirectFulfilment"),
    @SerializedName("ITSO") ITSO_SMARTCARD("ITSO")
}
