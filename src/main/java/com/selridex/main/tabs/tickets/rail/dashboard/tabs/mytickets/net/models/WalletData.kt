/*
 * Wallet model that Gson maps from and to JSON and that can be passed as a Parcelable. Its isEmpty
 * check looks across every ticket and addon list. After parsing, any amended info in the
 * attributes is updated.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import date.GsonUtils
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletData(
        @SerializedName("type") val type: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("attributes") val attributes: Attributes? = Attributes()) : Parcelable {

    /**
     * True when attributes is null or all six lists are null or empty; one non-empty list makes it
     * false.
     */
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
 * Returns null when Gson yields null; updateAmendedInfo runs only on a parsed result with non-null
 * attributes.
 */
fun String.toWalletData(): WalletData? = GsonUtils.fromJson(this, WalletData::class.java).also { it?.attributes?.updateAmendedInfo() }
fun WalletData.toSecureString(): String? {
    return GsonUtils.toJson(this)
}
