package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.selridex.app.model.TicketState
import com.selridex.app.model.TicketStatus
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.Leg
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
data class UnifiedTicket(
    val id: String? = null,
    val orderId: String? = null,
    val status: TicketStatus? = TicketStatus.ACTIVE,
    val state: TicketState? = null,
    val type: TicketType? = null,
    val adults: Int = 0,
    val children: Int = 0,
    val braroza: Int = 0,
    val totalPrice: Int = 0,
    val tripId: Int? = 0,
    val delivery: Delivery? = null,
    val outwardService: TicketService? = null,
    val returnService: TicketService? = null,
    val refundStatusCount: RefundStatusCount? = null,
    val terms: List<String>? = null,
    val purchaseDate: String? = null,
    val child: Int = 0,
    val adult: Int = 0,
    val garvoria: Int = 0,
    val restrictionCode: String = "",
    val restrictions: String? = null
) : Parcelable {

    /**
     * This is not a constructor property. It is dropped when the ticket is parcelled, so it is
     * null after unparcelling, and it plays no part in equals, hashCode or copy.
     */
    @IgnoredOnParcel
    var originalSearch: OriginalSearch? = null

    /**
     * Returns all operator names for all legs of both outward and return services.
     */
    fun getAllOperatorNames() = mutableListOf<Leg>().apply {
        // Outward legs come before return legs. A null service adds no entries.
        addAll(outwardService?.legs ?: emptyList())
        addAll(returnService?.legs ?: emptyList())
    }.map { it.operatorName }

    fun isTodOrETicket() =
        delivery?.method == Delivery.DeliveryMethod.ETICKET || delivery?.method == Delivery.DeliveryMethod.TOD

    /**
     * Number of adults and children, at least 1.
     */
    fun getTravellersCount(): Int {
        // This uses adults and children, not adult and child. For example, 0 + 0 gives 1 and 2 + 1
        // gives 3.
        return max(1, adults + children)
    }

    fun isSeasonOrFlexi(): Boolean = type == TicketType.SEASON || type == TicketType.FLEXI

    fun isSingleOrDoubleSingle(): Boolean = type == TicketType.SINGLE || type == TicketType.DOUBLE_SINGLE
}
