package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import date.GsonUtils
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * isEmpty treats a missing attributes object as empty and returns true only when all six ticket
 * lists are null or empty.
 */
@Parcelize
data class WalletData(
        @c_2("type") val type: String? = null,
        @c_2("id") val id: String? = null,
        @c_2("attributes") val attributes: Attributes? = Attributes()) : Parcelable {

    val isEmpty: Boolean
        get() {
            if (attributes == null) return true
            if (!attributes.addons.isNullOrEmpty()) return false
            if (!attributes.tickets.isNullOrEmpty()) return false
            if (!attributes.todTickets.isNullOrEmpty()) return false
            if (!attributes.googlePayTicketsList.isNullOrEmpty()) return false
            if (!attributes.actionListTicketsList.isNullOrEmpty()) return false
            return if (!attributes.directFulfillmentTickets.isNullOrEmpty()) false else true
        }
}

/**
 * updateAmendedInfo runs on every successfully parsed wallet, so callers of toWalletData get the
 * amended attributes.
 */
fun String.toWalletData(): WalletData? = GsonUtils.fromJson(this, WalletData::class.java).also { it?.attributes?.updateAmendedInfo() }
fun WalletData.toSecureString(): String? {
    return GsonUtils.toJson(this)
}
