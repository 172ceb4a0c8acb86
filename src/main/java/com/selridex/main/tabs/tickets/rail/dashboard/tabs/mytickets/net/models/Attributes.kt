package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.selridex.app.model.Addon
import com.selridex.app.model.ExpiredBookingRefs
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The wallet's content: one list per kind of ticket, the add-ons, and the window of dates
 * (earliest, latest) the server last answered for.
 */
@Parcelize
data class Attributes(
    @SerializedName("tickets") val tickets: List<Ticket>? = null,
    @SerializedName("addons") val addons: List<Addon>? = null,
    @SerializedName("tod-tickets") val todTickets: List<TodTicket>? = null,
    @SerializedName("google-pay-tickets") val googlePayTicketsList: List<GooglePayTicket>? = null,
    @SerializedName("action-list-tickets") val actionListTicketsList: List<ActionListTicket>? = null,
    @SerializedName("direct-fulfillment-tickets") val directFulfillmentTickets: List<DirectFulfillmentTicket>? = null,
    @SerializedName("earliest") val earliest: String? = null,
    @SerializedName("latest") val latest: String? = null,
    @SerializedName("contact-details") val contactDetails: ContactDetails? = null
) : Parcelable {

    /** Flags the e-tickets and TOD tickets that an excess ticket of this wallet amends. */
    fun updateAmendedInfo() {
        val excessTickets = tickets?.filter { it.excessReference != null }
        tickets?.let { updateAmendedTickets(it, excessTickets) }
        todTickets?.let { updateAmendedTickets(it, excessTickets) }
    }

    /**
     * Lays a newer answer over this one: in each list a ticket of the update replaces the stored
     * ticket with the same unique id and the others are kept; a list, window date or contact
     * details the update leaves out stay as stored. The amended flags are worked out again.
     */
    fun update(update: Attributes?): Attributes {
        if (update == null) return this
        return Attributes(
            tickets = merge(tickets, update.tickets),
            addons = update.addons ?: addons,
            todTickets = merge(todTickets, update.todTickets),
            googlePayTicketsList = merge(googlePayTicketsList, update.googlePayTicketsList),
            actionListTicketsList = merge(actionListTicketsList, update.actionListTicketsList),
            directFulfillmentTickets = merge(directFulfillmentTickets, update.directFulfillmentTickets),
            earliest = update.earliest ?: earliest,
            latest = update.latest ?: latest,
            contactDetails = update.contactDetails ?: contactDetails
        ).also { it.updateAmendedInfo() }
    }

    /**
     * Lays the update over this wallet as [update] does, then drops the tickets of the expired
     * references that the update no longer lists.
     */
    fun update(update: Attributes?, expiredRefs: ExpiredBookingRefs?): Attributes {
        val merged = update(update)
        val kept = update?.computeCombinedTickets().orEmpty().mapNotNull { it.bookingReference }.toSet()
        return merged.removeInvalidReferences(expiredRefs?.cachedBookingRefs.orEmpty().filterNot { it in kept })
    }

    /**
     * The booking references of the expired tickets bought at or before [creationTimestamp]
     * (millis), or null when there are none.
     */
    fun expiredBookingRef(creationTimestamp: Long): ExpiredBookingRefs? =
        computeCombinedTickets().filter { it.isExpired && it.purchasedOn <= creationTimestamp }
            .mapNotNull { it.bookingReference }.toSet().takeIf { it.isNotEmpty() }?.let { ExpiredBookingRefs(it) }

    /** Every ticket of the wallet, whatever its kind. */
    fun computeCombinedTickets(): List<BaseTicket> =
        tickets.orEmpty() + todTickets.orEmpty() + googlePayTicketsList.orEmpty() +
            actionListTicketsList.orEmpty() + directFulfillmentTickets.orEmpty()

    /** Drops the tickets of the booking references the server no longer knows. */
    fun removeInvalidReferences(invalidRefs: List<String>): Attributes {
        if (invalidRefs.isEmpty()) return this
        fun <T : BaseTicket> List<T>?.valid() = this?.filterNot { it.bookingReference in invalidRefs }
        return copy(
            tickets = tickets.valid(),
            todTickets = todTickets.valid(),
            googlePayTicketsList = googlePayTicketsList.valid(),
            actionListTicketsList = actionListTicketsList.valid(),
            directFulfillmentTickets = directFulfillmentTickets.valid()
        )
    }

    private fun <T : BaseTicket> merge(stored: List<T>?, newer: List<T>?): List<T>? {
        if (newer == null) return stored
        val newerIds = newer.map { it.uniqueId }.toSet()
        return stored.orEmpty().filterNot { it.uniqueId in newerIds } + newer
    }
}

// Marks each ticket referenced by an amendment's excess reference as amended;
// TOD tickets are matched by booking reference, all others by id.
fun <T : BaseTicket> updateAmendedTickets(tickets: List<T>, amendments: List<Ticket>?): List<T> {
    // A null amendment list leaves every ticket untouched.
    amendments?.forEach { excessTicket ->
        val ticket = tickets.find {
            if (it is TodTicket) {
                it.bookingReference == excessTicket.excessReference
            } else {
                it.id == excessTicket.excessReference
            }
        }
        ticket?.apply {
            isAmended = true
        }
    }
    // Returns the same list, with matched tickets flagged in place.
    return tickets
}
