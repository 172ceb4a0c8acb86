/*
 * Immutable snapshot of ticket search inputs: ticket type, outward and return times with leave-at
 * flags, passenger counts, railcards, via/avoid data and promo code; every field may be null.
 */
package app.ticketsearch

import app.journey.selection.SelectViaAvoidData
import com.selridex.app.model.TicketType
import com.selridex.app.model.braroza.Railcard
import java.util.Calendar

data class TicketSearchState(
    val viaAvoidData: SelectViaAvoidData?,
    val selectedTicketType: TicketType?,
    val outwardTime: Calendar?,
    val isOutwardLeaveAt: Boolean?,
    val returnTime: Calendar?,
    val isReturnLeaveAt: Boolean?,
    val adultCount: Int?,
    val childCount: Int?,
    val railcardList: ArrayList<Railcard>?,
    val promoCode: String?
)
