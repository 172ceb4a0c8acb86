/*
 * Binds one ticket row in the tickets list. bind first hides the order-status and
 * booking-reference rows for tickets that are not expired. It then runs the base-class opacity,
 * image, click and text helpers, formats the validity as one date or a from–to range, and styles
 * the type badge as a season "S" or the portion name. updateOrderStatus shows the order status,
 * and the order id when one is present, for expired tickets in white-label builds. Views are bound
 * in init only when a view is given, so with a null view the lateinit fields stay unset and bind
 * throws.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.FlavourProvider
import app.config.FeatureConfig as RemoteConfigProvider
import app.wallet3.TicketViewHolder
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.TicketState
import com.selridex.app.model.TicketStatus
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import date.DateFormatter

class TicketItemViewHolder(
    view: View?,
    flavourProvider: FlavourProvider?,
    remoteConfigProvider: RemoteConfigProvider?
) : TicketViewHolder<Ticket>(view, flavourProvider, remoteConfigProvider) {

    @BindView(R.id.ticketIcon)
    lateinit var ticketIcon: ImageView
    @BindView(R.id.ticketType)
    lateinit var ticketType: TextView
    @BindView(R.id.ticketOrigin)
    lateinit var ticketOrigin: TextView
    @BindView(R.id.ticketDestination)
    lateinit var ticketDestination: TextView
    @BindView(R.id.ticketDate)
    lateinit var ticketDate: TextView
    @BindView(R.id.ticketOrderStatus)
    lateinit var ticketOrderStatus: TextView
    @BindView(R.id.ticketBookingReference)
    lateinit var ticketBookingReference: TextView

    /**
     * Full set of views passed to resetViews and applyOverlays on each bind.
     */
    @BindViews(
        R.id.ticketDate,
        R.id.ticketType,
        R.id.ticketOrigin,
        R.id.ticketDestination,
        R.id.ticketIconContainer,
        R.id.ticketOrderStatus,
        R.id.ticketIcon,
        R.id.ticketBookingReference
    )
    lateinit var viewsForOpacityExpired: List<@JvmSuppressWildcards View>

    /**
     * Second list handed to applyOverlays. It repeats the order status and booking reference views
     * that are already in viewsForOpacityExpired.
     */
    @BindViews(R.id.ticketOrderStatus, R.id.ticketBookingReference)
    lateinit var viewsExcludedForOpacityWL: List<@JvmSuppressWildcards View>

    init {
        view?.let {
            ButterKnife.bind(this, it)
        }
    }

    override fun bind(ticket: Ticket) {
        // A holder can be bound again with another ticket, so both rows start hidden for
        // non-expired tickets. updateOrderStatus does not make them visible again for those
        // tickets.
        if (TicketState.EXPIRED != ticket.state) {
            ticketBookingReference.visibility = View.GONE
            ticketOrderStatus.visibility = View.GONE
        }
        resetViews(viewsForOpacityExpired)
        applyOverlays(viewsForOpacityExpired, viewsExcludedForOpacityWL, ticket)
        applyImage(
            ticketIcon,
            ticket,
            R.drawable.ic_eticket_logo
        )
        updateOrderStatus(ticket)
        applyClickable(ticket)
        applyRefundText(ticketBookingReference, ticketOrderStatus, ticket)
        applyExpiredText(ticketBookingReference, ticketOrderStatus, ticket)
        applyBookingText(ticketBookingReference, ticketOrderStatus, ticket)

        // A range is shown only when validFrom is present and differs from validTo. For example,
        // equal dates give one formatted date. A null validFrom takes the else branch and is
        // passed to formatDate as is.
        if (ticket.validFrom != null && ticket.validFrom != ticket.validTo) {
            ticketDate.text = App.getInstance().getString(
                R.string.tickets_journey_from_to,
                DateFormatter.formatDate(
                    ticket.validFrom,
                    DateFormatter.inputFormat,
                    DateFormatter.displayFormat
                ),
                DateFormatter.formatDate(

                    ticket.validTo,
                    DateFormatter.inputFormat,
                    DateFormatter.displayFormat
                )
            )
        } else {
            ticketDate.text = DateFormatter.formatDate(
                ticket.validFrom,
                DateFormatter.inputFormat,
                DateFormatter.displayFormat
            )
        }
        // Season tickets get a white "S" at 13sp on a circle. Every other type gets plain grey
        // text at 16sp with the portion name, or an empty string when there is no portion.
        when (Ticket.TicketType.init(ticket.ticketType)) {
            Ticket.TicketType.SEASON -> {
                ticketType.setBackgroundResource(R.drawable.season_ticket_circle)
                ticketType.setTextColor(
                    ContextCompat.getColor(
                        App.getInstance(),
                        R.color.white
                    )
                )
                ticketType.textSize = 13f
                ticketType.text = "S"
            }
            else -> {
                // Resource 0 clears the background, so a season circle from an earlier bind does
                // not remain.
                ticketType.setBackgroundResource(0)
                ticketType.textSize = 16f
                ticketType.setTextColor(
                    ContextCompat.getColor(
                        App.getInstance(),
                        R.color.grey_dark
                    )
                )
                // If ticketPortion is null, the type text is cleared.
                if (ticket.ticketPortion != null) {
                    ticketType.text = Ticket.TicketPortion.init(ticket.ticketPortion!!).name
                } else {
                    ticketType.text = ""
                }
            }
        }
        ticketOrigin.text = ticket.originName
        ticketDestination.text = ticket.destinationName
    }

    private fun updateOrderStatus(ticket: Ticket) {
        // Non-white-label builds skip this entirely and keep the visibility set at the start of
        // bind.
        if (settings.isWhiteLabel()) {
            if (TicketState.EXPIRED == ticket.state) {
                ticketOrderStatus.visibility = View.VISIBLE
                val orderStatus = ticket.orderStatus
                // An orderStatus that matches none of the three leaves the status text as it was
                // from the layout or an earlier bind.
                when {
                    orderStatus == TicketStatus.CANCELLED.status ->
                        ticketOrderStatus.setText(R.string.ticket_order_status_cancelled)
                    orderStatus == TicketStatus.REFUNDED.status ->
                        ticketOrderStatus.setText(R.string.ticket_order_status_refunded)
                    orderStatus == TicketStatus.ACTIVE.status ->
                        ticketOrderStatus.setText(R.string.ticket_order_status_expired)
                }
                //This handles the Cases in EXPIRED State where a OrderId is Present
                if (ticket.orderId != null && settings.isWhiteLabel()
                    && TicketState.EXPIRED == ticket.state) {
                    ticketBookingReference.visibility = View.VISIBLE
                    ticketBookingReference.text =
                        ticketBookingReference.context.getString(
                            R.string.ticket_booking_reference_common, ticket.orderId
                        )
                }
            } else {
                // Non-expired tickets in white-label builds never show an order status line.
                ticketOrderStatus.visibility = View.GONE
            }
        }
    }
}
