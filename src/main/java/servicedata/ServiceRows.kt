package servicedata

import adapter.BaseItem
import androidx.annotation.StringRes
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService
import java.util.Calendar

/** The warning that an additional price fee may apply, shown above the services. */
data class AdditionalPriceFeeWarningData(@StringRes val messageRes: Int) : BaseItem {
    override val layoutId: Int get() = R.layout.item_selection_messaging_banner
}

/** A service notification shown as a banner row in the service list. */
data class NotificationItem(val notification: ServiceNotification) : BaseItem {
    override val layoutId: Int get() = R.layout.item_service_notification_card
}

/** The row that stands above the services when the departure header is shown. */
data class PlaceholderItem(val showDepartureHeader: Boolean) : BaseItem {
    override val layoutId: Int get() = R.layout.item_discount_code_layout
}

/**
 * The "show earlier" (top) or "show later" (bottom) row around the services. It shows a spinner
 * while more services load.
 */
data class ServiceDividerViewData(val isTop: Boolean) : BaseItem {
    var isExpanded: Boolean = false
    var isLoading: Boolean = false
    var hasServices: Boolean = true

    /** The top row asks for earlier services, the bottom one for later services. */
    val showEarlier: Boolean get() = isTop

    override val layoutId: Int get() = R.layout.item_paginate_services_card_update
}

/** One service card: the service with the flags that decide how its card looks. */
class ServiceViewData(
    val service: TicketService,
    val messageCardText: String?,
    val showServiceNotAvailable: Boolean,
    val showServiceNotMessage: Boolean,
    val isSelectable: Boolean
) : BaseItem {
    var isSelected: Boolean = false
    var isFirstInSection: Boolean = false
    var isLastInSection: Boolean = false

    /** Within the purchase cut-off before departure, so no longer on sale. */
    val isDepartingSoon: Boolean get() = showServiceNotMessage

    /** The service has notices against it (RE notices), so it can't be booked. */
    val isDisrupted: Boolean get() = showServiceNotAvailable

    /** Services departing on the same day share a header: the day as yyyyMMdd, or -1 if unknown. */
    val headerId: Long
        get() = service.departureTimeCalendar?.let {
            it.get(Calendar.YEAR) * 10000L + (it.get(Calendar.MONTH) + 1) * 100L + it.get(Calendar.DAY_OF_MONTH)
        } ?: -1L

    override val layoutId: Int get() = R.layout.item_service_card_update
}
