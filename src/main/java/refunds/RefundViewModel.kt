package refunds

import com.selridex.app.model.TicketType

/**
 * The state one refund journey shares between its screens: the booking, its refundable items and
 * how the refund is to be sent.
 */
class RefundViewModel {
    var bookingReference: String? = null
    var ticketType: TicketType? = null
    var refundItems: List<RefundItem> = emptyList()
    var isTicketTypeIncluded: Boolean = false
    var isAltRefund: Boolean = false
    var isSplitRefund: Boolean = false
}
