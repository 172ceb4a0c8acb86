// Generated-style kotlinx.android.synthetic accessors for layout view_ticket_basket (View receiver).
package kotlinx.android.synthetic.main.view_ticket_basket.view

import android.view.View
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.TicketExtraView

/**
 * Five fixed slots for extras, each a TicketExtraView found by its own id. There is no indexed
 * accessor, so a caller filling them from a list maps each position to one of these properties
 * itself. An id missing from the layout throws at the !!.
 */
inline val View.ticketExtra1: TicketExtraView get() = findViewById<TicketExtraView>(R.id.ticketExtra1)!!
inline val View.ticketExtra2: TicketExtraView get() = findViewById<TicketExtraView>(R.id.ticketExtra2)!!
inline val View.ticketExtra3: TicketExtraView get() = findViewById<TicketExtraView>(R.id.ticketExtra3)!!
inline val View.ticketExtra4: TicketExtraView get() = findViewById<TicketExtraView>(R.id.ticketExtra4)!!
inline val View.ticketExtra5: TicketExtraView get() = findViewById<TicketExtraView>(R.id.ticketExtra5)!!
