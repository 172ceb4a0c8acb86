/*
 * Screen that shows one stored ticket. It is opened through start() with a ticket id and departure
 * location. onCreate rebuilds the wallet from secure storage and finds the matching ticket and the
 * contact details. It works out the fare to show, then hands these to the injected presentation.
 * Analytics record the ticket type on each resume, and a refresh closes the screen.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ticketdetailsinfo.Analytics4 as TicketInfoAnalytics
import app.base.BaseActivity
import app.ticketinfo.TicketInfoModule
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ContactDetails
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import javax.inject.Inject
import ticketdetails.TicketDetailsInfoView
import ticketinfo.Refreshable

class TicketDetailsInfoActivity : BaseActivity(), Refreshable {

    @Inject
    lateinit var mPresentation: TicketDetailsInfoView

    @Inject
    lateinit var mAnalytics: TicketInfoAnalytics

    @Inject
    lateinit var secureStorageManager: SecureStorageManager

    override fun initViews() {
        // Fills the three @Inject fields through a subcomponent bound to this activity. onCreate
        // and onResume use them, so this has to run first.
        App.getInstance().component.plus(TicketInfoModule(this)).inject(this)
    }

    private var ticket: Ticket? = null
    private var contactDetails: ContactDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in start().
        val ticketId = intent.getStringExtra("ticketId")
        val originDepartureLocation = intent.getStringExtra("departureLocation")
        var returnFare = 0

        //locate the ticket in the stored wallet
        secureStorageManager.getWallet()
            ?.toWalletData()
            ?.attributes
            ?.apply {
                // A ticket matches only when both id and origin print name are equal. The first
                // match wins.
                this.tickets?.let { list ->
                    list.firstOrNull {
                        it.id == ticketId && it.originPrintName == originDepartureLocation
                    }?.let { found ->
                        returnFare = getHighestReturnPrice(list, found)
                        this@TicketDetailsInfoActivity.ticket = found
                    }
                }
                // Contact details are taken from the wallet even when no ticket matched.
                this@TicketDetailsInfoActivity.contactDetails = this.contactDetails
            }

        // finish() does not return from onCreate, so the layout and presenter setup below still
        // run. Only showTicket is skipped, because ticket is null.
        if (ticket == null) {
            finish()
        }

        setContentView(R.layout.activity_ticket_details_info)

        mPresentation.onViewCreated(window.decorView, savedInstanceState)

        ticket?.let {
            mPresentation.showTicket(it, returnFare, contactDetails)
        }
    }

    //computes the return fare to be displayed on the screen: a zero-priced return portion takes the highest price among tickets with the same ticket number
    private fun getHighestReturnPrice(list: List<Ticket>, ticket: Ticket): Int =
        if (ticket.ticketPortion == Ticket.TicketPortion.RTN && ticket.price == 0) {
            // The filter always contains the ticket itself, so maxOf never sees an empty list.
            // Example: a return portion priced 0 that shares its number with a ticket priced 4500
            // shows 4500.
            list.filter { it.ticketNumber == ticket.ticketNumber }
                .maxOf { it.price }
        } else ticket.price

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Nothing is sent when no ticket was found.
        ticket?.apply {
            mAnalytics.trackTicketType(ticketType)
        }
    }

    override fun refresh() = finish()

    companion object {
        // A null location is stored as a null extra. It then matches only tickets whose
        // originPrintName is null.
        fun start(activity: Activity, ticketId: String, originDepartureLocation: String?) {
            val intent = Intent(activity, TicketDetailsInfoActivity::class.java)
            intent.putExtra("ticketId", ticketId)
            intent.putExtra("departureLocation", originDepartureLocation)
            activity.startActivity(intent)
        }
    }
}
