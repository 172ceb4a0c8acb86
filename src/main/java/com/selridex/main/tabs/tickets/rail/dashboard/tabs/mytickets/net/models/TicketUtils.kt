package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.selridex.app.model.TicketState
import com.selridex.app.model.TicketStatus
import org.threeten.bp.LocalDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit

/** State rules shared by the wallet ticket models. */
object TicketUtils {

    /** The order status text in upper case; a missing or unknown one counts as ACTIVE. */
    @JvmStatic
    fun getTicketStatus(orderStatus: String?): TicketStatus =
        TicketStatus.values().firstOrNull { it.name == orderStatus?.uppercase(Locale.ROOT) } ?: TicketStatus.ACTIVE

    /**
     * A refunded or cancelled order is EXPIRED; otherwise the ticket is FUTURE before its start,
     * EXPIRED after its end and READY in between.
     */
    @JvmStatic
    fun getTicketState(validFromMillis: Long, validToMillis: Long, ticketStatus: TicketStatus?): TicketState {
        val now = System.currentTimeMillis()
        return when {
            ticketStatus == TicketStatus.REFUNDED || ticketStatus == TicketStatus.CANCELLED -> TicketState.EXPIRED
            now > validToMillis -> TicketState.EXPIRED
            now < validFromMillis -> TicketState.FUTURE
            else -> TicketState.READY
        }
    }

    /** True when the end has passed no more than 28 days ago; a missing end gives false. */
    @JvmStatic
    fun hasExpiredLessThanOr28DaysAgo(validTo: LocalDateTime?): Boolean {
        if (validTo == null) return false
        val now = LocalDateTime.now()
        return !validTo.isAfter(now) && !validTo.isBefore(now.minusDays(TimeUnit.DAYS.toDays(28)))
    }
}
