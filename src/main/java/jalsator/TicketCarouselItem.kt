/*
 * Carries one ticket's data to the carousel view holder: the unified ticket, one of its barcodes,
 * the service, and a flag choosing booking-reference display, all fixed at construction and read
 * through getters.
 */
package jalsator

import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Barcode
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import recycler.BaseItem

class TicketCarouselItem(private val unifiedTicket: UnifiedTicket, private val barcode: Barcode, private val service: TicketService, private val bookingReference: Boolean) : BaseItem() {
    override fun layoutId(): Int {
        return layoutId
    }

    /**
     * Returned by layoutId(); every item of this class uses view_carousel_ticket.
     */
    private val layoutId: Int = R.layout.view_carousel_ticket

    fun getBarcode(): Barcode {
        return barcode
    }

    fun getTicketService(): TicketService {
        return service
    }

    fun getUnifiedTicket(): UnifiedTicket {
        return unifiedTicket
    }

    fun isBookingReference(): Boolean {
        return bookingReference
    }
}
