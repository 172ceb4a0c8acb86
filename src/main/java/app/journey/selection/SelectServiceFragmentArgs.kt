/*
 * Carries the inputs for the service-selection screen: search origin and destination, passenger,
 * adult, child and railcard counts, candidate services with their notifications, the chosen
 * outward service, the fare classes held before a change of journey, and that flow's flags.
 */
package app.journey.selection

import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType

/**
 * Notifications, both original fare classes, both change-selection flags, the popup flag and the
 * promo code are var and can be reassigned after construction; all other fields are fixed.
 */
data class SelectServiceFragmentArgs (
    val returnFares: Fares?,
    val selectServiceType: SelectServiceType,
    val isGroupSearch: Boolean,
    val searchOrigin: String?,
    val searchDestination: String?,
    val services: List<TicketService>?,
    var notifications: List<ServiceNotification>?,
    val passengers: Int,
    val adultsCount: Int,
    val childrenCount: Int,
    val railcards: Int,
    val outwardTicketSelection: TicketService?,
    var originalOutwardFareClass: FareClassType?,
    var originalReturnFareClass: FareClassType?,
    val isChangeOfJourneyFlow: Boolean,
    var isChangeOutwardJourneySelected: Boolean,
    var isChangeReturnJourneySelected: Boolean,
    var shouldShowServiceNotificationsPopup: Boolean,
    var promoCode: String?
)
