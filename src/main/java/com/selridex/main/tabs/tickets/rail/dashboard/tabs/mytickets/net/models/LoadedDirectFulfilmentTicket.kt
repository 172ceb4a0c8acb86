package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.google.gson.reflect.TypeToken
import date.GsonUtils

/**
 * A direct-fulfilment ticket written onto a smartcard whose upload to the wallet is still pending,
 * keyed by its smartcard reference in the stored loaded-ticket map.
 */
data class LoadedDirectFulfilmentTicket(
    val bookingReference: String?,
    val smartcardReference: String?,
    var attempts: Int = 0
) {
    fun incrementAttempts() {
        attempts++
    }
}

fun String.toLoadedTicketMap(): HashMap<String, LoadedDirectFulfilmentTicket>? =
    GsonUtils.fromJsonTyped(this, object : TypeToken<HashMap<String, LoadedDirectFulfilmentTicket>>() {}.type)

fun HashMap<String, LoadedDirectFulfilmentTicket>.toSecureString(): String? = GsonUtils.toJson(this)
