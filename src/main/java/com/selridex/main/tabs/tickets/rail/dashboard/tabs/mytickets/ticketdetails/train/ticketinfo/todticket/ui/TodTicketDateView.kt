package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.todticket.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket
import date.toFormattedDate

/** The travel date of a ticket on departure; a season shows its first and last day. */
class TodTicketDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setTicket(ticket: TodTicket) {
        val from = ticket.validFrom.toFormattedDate(DATE_PATTERN)
        text = if (ticket.isSeason) "$from - ${ticket.validTo.toFormattedDate(DATE_PATTERN)}" else from
    }

    private companion object {
        const val DATE_PATTERN = "EEE dd MMM yyyy"
    }
}
