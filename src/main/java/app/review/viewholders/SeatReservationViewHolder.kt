/*
 * Binds a journey card with its route and times, plus an optional seat reservation row. The row is
 * hidden when there is no reserved coach and seat; otherwise it shows the reservation and an
 * action label. When the label is non-empty and the holder is not read-only, a tap goes through
 * the tracer to notifySeatAction.
 */
package app.review.viewholders

import android.view.View
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import app.ui.adapter.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListItemSmallView
import com.selridex.gallania.listview.ListItemView
import com.selridex.gallania.text.JourneyDescriptionView

class SeatReservationViewHolder(
    itemView: View,
    private val readOnly: Boolean = false,
    private val listener: TicketDetailsView? = null
) : BaseViewHolder<TicketDetailsItem.JourneyDescriptionData>(itemView) {


    /**
     * With no listener, the tap does nothing; otherwise isCurrentTocWithCurrentTocLegs chooses
     * between hiding and showing fare selection for this journey.
     */
    private fun notifySeatAction(data: TicketDetailsItem.JourneyDescriptionData, view: View) {
        listener?.let {
            if (data.isCurrentTocWithCurrentTocLegs) {
                it.hideFareSelection(data)
            } else {
                it.showFareSelection(data)
            }
        }
    }

    override fun bind(data: TicketDetailsItem.JourneyDescriptionData) {
        itemView.findViewById<JourneyDescriptionView>(ViewIds.journeyDescriptionCard)!!.apply {
            setRoute(
                data.departureLocation,
                data.arrivalLocation,
                data.departureTime,
                data.arrivalTime
            )
        }

        // Returns early after hiding the row, so none of the label, colour or listener setup below
        // runs for this item.
        if (data.reservedCoachAndSeat == null) {
            itemView.findViewById<ListItemView>(ViewIds.seatReservationItemView)!!.visibility = View.GONE
            return
        }

        itemView.findViewById<ListItemView>(ViewIds.seatReservationItemView)!!.apply {
            visibility = View.VISIBLE
            setLine1Text(data.reservedCoachAndSeat)
            setActionLabel(data.seatActionLabel)
            if (data.isCurrentTocJourney) {
                setActionLabelColor(R.color.colorTertiary)
            }

            // A null or empty action label removes the end action and clears the click listener.
            if (data.seatActionLabel.isNullOrEmpty()) {
                setActionEnd(ListItemSmallView.ActionType.NONE)
                setClickListener(null)
            } else {

                // In read-only mode, no listener is attached here, though the action label is
                // still shown.
                if (!readOnly) {
                    setClickListener() { view -> handleSeatClick(data, view) }
                }
            }
        }
    }

    // The click is reported to the tracer around the handler
    private fun handleSeatClick(data: TicketDetailsItem.JourneyDescriptionData, view: View) {
        ClickTracer.onClickEnter(view)
        try {
            notifySeatAction(data, view)
        } finally {
            // This runs in finally, so the tracer exit runs even when the listener call throws.
            ClickTracer.onClickExit()
        }
    }
}
