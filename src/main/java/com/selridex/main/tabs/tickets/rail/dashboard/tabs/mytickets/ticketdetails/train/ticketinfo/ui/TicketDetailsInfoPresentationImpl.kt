package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.crashlytics.CrashlyticsLogger
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ContactDetails
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice
import date.toFormattedDate
import javax.inject.Inject
import ticketdetails.TicketDetailsInfoView
import ticketinfo.Refreshable

/**
 * The information page of one e-ticket: fare, route, validity, price and conditions. The close
 * button hands back to the screen (Refreshable.refresh), which closes it.
 */
class TicketDetailsInfoPresentationImpl @Inject constructor(
    private val context: Context,
    private val refreshable: Refreshable,
    private val logger: CrashlyticsLogger
) : TicketDetailsInfoView {

    private var root: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        root = view
        view.findViewById<Toolbar>(R.id.toolbar)?.apply {
            setTitle(R.string.tod_ticket_info_title)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener { refreshable.refresh() }
        }
    }

    /** price is the fare in pence to show, which for a return portion may come from its outward twin. */
    override fun showTicket(ticket: Ticket, price: Int, contactDetails: ContactDetails?) {
        val view = root ?: return
        logger.logMessage("Ticket info shown for ticket ${ticket.ticketNumber}")
        view.findViewById<TextView>(R.id.ticketInfoFareName).text = ticket.farePrintName ?: ticket.fareName
        view.findViewById<TextView>(R.id.ticketInfoRoute).text =
            context.getString(R.string.ticket_details_journey_advance, ticket.originName.orEmpty(), ticket.destinationName.orEmpty())
        view.findViewById<TextView>(R.id.ticketInfoNumber).text = ticket.ticketNumber
        view.findViewById<TextView>(R.id.ticketInfoValidity).text =
            "${ticket.validFrom.toFormattedDate(DATE_PATTERN)} - ${ticket.validTo.toFormattedDate(DATE_PATTERN)}"
        view.findViewById<TextView>(R.id.ticketInfoPrice).text = formatPrice(price)
        view.findViewById<TextView>(R.id.ticketInfoRouteSummary).text = ticket.routePrintSummary ?: ticket.routeSummary
        view.findViewById<TextView>(R.id.ticketInfoRestrictions).text = ticket.restrictions
        // A ticket with no restriction code (an Anytime fare's) shows neither the code nor its heading.
        val restricted = if (ticket.restrictions.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ticketInfoRestrictionsLabel).visibility = restricted
        view.findViewById<View>(R.id.ticketInfoRestrictions).visibility = restricted
    }

    private companion object {
        const val DATE_PATTERN = "dd MMM yyyy"
    }
}
