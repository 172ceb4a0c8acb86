/*
 * Common base for every ticket kind: subclasses supply the identifiers, dates and state, and this
 * class derives expiry and refund status from them. isAmended is its only mutable field and is set
 * from outside.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.selridex.app.model.TicketState

abstract class BaseTicket {
    abstract val id: String?
    abstract val orderStatus: String?
    abstract val refundStatus: RefundStatus?
    abstract val bookingReference: String?
    abstract val orderId: String?
    abstract val purchasedOn: Long
    abstract val isSeason: Boolean
    abstract fun hasExpiredLessThanOr28DaysAgo(): Boolean
    abstract val state: TicketState
    abstract val validFromMillis: Long
    abstract val validToMillis: Long
    abstract val uniqueId: String?
    var isAmended: Boolean = false

    val isRefundable: Boolean
        get() = isRefundable(refundStatus)

    val isExpired: Boolean
        get() = state == TicketState.EXPIRED

    /**
     * Passes are identified by their order id instead of their booking reference.
     */
    fun getBookingReference(isPass: Boolean): String? {
        return if (isPass) orderId else bookingReference
    }
}
