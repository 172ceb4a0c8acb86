/*
 * Fills the on-demand ticket details screen from a TodTicket. onViewCreated must run first: it
 * binds the annotated views with ButterKnife and wires the toolbar close icon to this listener.
 * bindTicket then writes the booking reference, journey type, date and collection location, shows
 * the order-id section only for white-label flavours, and shows the seat reservation row only when
 * the ticket yields a display string. Expired tickets are dimmed and get an expired label. A close
 * tap is passed to the controller between ClickTracer enter and exit calls.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.todticket.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.config.FlavourProvider
import config.ResourceProvider
import app.network.requestsize.ClickTracer
import app.ticketholder.TodTicketController
import ticketpresentation.TodTicketPresentation
import util.TextSizeUtils
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.ViewCollections
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket

class TodTicketPresentationImpl(
    private val mController: TodTicketController,
    private val resourceProvider: ResourceProvider,
    private val flavourProvider: FlavourProvider
) :
    TodTicketPresentation, View.OnClickListener {

    @BindView(R.id.seatReservationContainer)
    lateinit var seatReservationContainer: View
    @BindView(R.id.seatReservation)
    lateinit var seatReservation: TextView
    @BindView(R.id.booking_reference)
    lateinit var mBookingReference: TextView
    @BindView(R.id.ticketType)
    lateinit var mTicketType: TextView
    @BindView(R.id.ticketDate)
    lateinit var mTicketDate: TodTicketDateView
    @BindView(R.id.ticketStatusBottomSpace)
    lateinit var ticketStatusBottomSpace: View
    @BindView(R.id.ticketStatus)
    lateinit var ticketStatus: TextView
    @BindView(R.id.ticketInfo)
    lateinit var ticketInfo: TextView
    @BindView(R.id.collectionLocation)
    lateinit var mCollectionLocation: TextView
    @BindView(R.id.ticketOrderId)
    lateinit var mTicketOrderId: TextView
    @BindView(R.id.layoutBookingReference)
    lateinit var layoutBookingReference: ConstraintLayout
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Views dimmed together to half opacity when the ticket is expired; filled by ButterKnife in
     * onViewCreated.
     */
    @BindViews(
        R.id.bookingReferenceLabel,
        R.id.booking_reference,
        R.id.bookingReferenceInfo,
        R.id.ticketTypeContainer,
        R.id.ticketDate,
        R.id.collectAtViews,
        R.id.seatReservationViews,
        R.id.ticketStatus,
        R.id.ticketOrderId,
        R.id.layoutBookingReference
    )
    lateinit var viewsForOpacity: List<@JvmSuppressWildcards View>

    override fun bindTicket(ticket: TodTicket) {
        mBookingReference.text = ticket.bookingReference
        mTicketType.text = ticket.journeyType
        mTicketDate.setTicket(ticket)
        mCollectionLocation.text = ticket.collectAtLocation
        if (flavourProvider.isWhiteLabel()) {
            layoutBookingReference.visibility = View.VISIBLE
            // Without an orderId the text view is left untouched, so it keeps its layout or
            // previous text.
            if (ticket.hasOrderId()) {
                mTicketOrderId.text = ticket.orderId
            }
        } else {
            layoutBookingReference.visibility = View.GONE
        }

        val outwardAndReturnSeatReservationDisplayString =
            ticket.getOutwardAndReturnSeatReservationDisplayString(resourceProvider)
        // Null means the ticket has no reservation to show, so the whole container is hidden
        // rather than left blank.
        if (outwardAndReturnSeatReservationDisplayString != null) {
            seatReservationContainer.visibility = View.VISIBLE
            seatReservation.text = outwardAndReturnSeatReservationDisplayString
        } else {
            seatReservationContainer.visibility = View.GONE
        }
        // Expiry styling is only ever added here; nothing in bindTicket restores alpha, status
        // visibility or ticketInfo for a ticket that is not expired.
        if (ticket.isExpired) {
            showTicketExpired()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must precede bindTicket, since reading any lateinit view before binding throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)
        mToolbar.setTitle(R.string.tod_ticket_info_title)
        mToolbar.setNavigationIcon(R.drawable.ic_close)
        mToolbar.setNavigationOnClickListener(this)
    }

    override fun onClick(v: View) {
        ClickTracer.onClickEnter(v)
        // finally keeps every onClickEnter paired with onClickExit, even if onCloseClicked throws.
        try {
            mController.onCloseClicked()
        } finally {
            ClickTracer.onClickExit()
        }
    }

    private fun showTicketExpired() {
        // Any bound view supplies the Context needed for the colour and dimension lookups below.
        val context = mBookingReference.context

        ViewCollections.run(viewsForOpacity) { view, _ -> applyHalfAlpha(view) }
        ticketStatus.visibility = View.GONE
        ticketStatusBottomSpace.visibility = View.GONE

        ticketInfo.apply {
            setText(R.string.ticket_status_expired)
            setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            // getDimension returns pixels while the textSize setter takes sp, so the value is
            // converted with TextSizeUtils.toSp first.
            textSize = TextSizeUtils.toSp(
                context.resources.getDimension(R.dimen.text_small),
                context
            )
        }
    }

    private fun applyHalfAlpha(view: View) {
        view.alpha = 0.5f
    }
}
