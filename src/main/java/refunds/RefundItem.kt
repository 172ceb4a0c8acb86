package refunds

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery.DeliveryMethod
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.RefundStatus
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.isRefundable

/**
 * One wallet ticket offered for refund, as the refund journey shows and sends it. Unless told
 * otherwise, an item is refundable when its ticket has no refund status.
 */
data class RefundItem(
    val ticketId: String,
    val departureLocation: String,
    val arrivalLocation: String,
    val validFromDate: String,
    val returnTicketValidFromDate: String? = null,
    val validToDate: String? = null,
    val ageGroup: Ticket.AgeGroup? = null,
    val ticketSubtype: String,
    val returnTicketSubtype: String? = null,
    val ticketType: String? = null,
    val tripId: Int? = null,
    val price: Int? = null,
    val refundStatus: RefundStatus? = null,
    val isRefundable: Boolean = isRefundable(refundStatus),
    val deliveryMethod: DeliveryMethod? = null,
    val operatorName: List<String> = emptyList(),
    val adults: Int? = null,
    val children: Int? = null,
    var reservationDetails: String? = null,
    var isPrimary: Boolean = false,
    var isSelected: Boolean = false,
    val allTickets: Boolean = false,
    val isExpired: Boolean = false
) {
    /** The ticket-selection and summary screens name an item by its ticket. */
    val id: String get() = ticketId
    val name: String get() = ticketId
    val outDate: String get() = validFromDate
    val endDate: String? get() = validToDate

    /** The ticket-selection list names an item's journey, date and seats this way. */
    val origin: String get() = departureLocation
    val destination: String get() = arrivalLocation
    val travelDate: String get() = validFromDate
    val ticketName: String? get() = ticketType
    val seatInfo: String? get() = reservationDetails

    /** The season screen names the ticket, its route and validity this way. */
    val ticketReference: String get() = ticketId
    val from: String get() = departureLocation
    val to: String get() = arrivalLocation
    val validFrom: String get() = validFromDate
    val end: String? get() = validToDate
}
