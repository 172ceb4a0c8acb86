/*
 * Holds the service-selection screen's state as a data class in which every field has a default,
 * so an empty state can be built with no arguments and filled in later through copy.
 */
package app.journey.selection

import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService

/**
 * Fare classes here are strings rather than FareClassType, and the adult, child and railcard
 * counts are nullable. Private fields cannot be read from outside, but they still take part in
 * equals, hashCode, toString and copy.
 */
data class SelectServiceState(
    private val selectedOutwardFareList : Fares? = null,
    val selectServiceType : SelectServiceType? = null,
    private val isGroupSearch : Boolean = false,
    val searchOrigin : String? = null,
    val searchDestination : String? = null,
    var services : List<TicketService>? = null,
    private var servicesNotifications : List<ServiceNotification>? = null,
    private val passengerCount : Int = 0,
    val adultsCount : Int? = null,
    val childrenCount : Int? = null,
    val railcardCount : Int? = null,
    private var originalOutwardFareClass : String? = null,
    private var originalReturnFareClass : String? = null,
    val isChangeOfJourneyFlow : Boolean = false,
    private var isChangeOutwardJourneySelected : Boolean = false,
    private var isChangeReturnJourneySelected : Boolean = false,
    var shouldShowServiceNotificationsPopup : Boolean = true,
    var promoCode : String? = "",
) {
    /** A change of journey may cost more than the ticket held, so its service list warns of an additional price fee. */
    fun ticketPriceString(): Boolean = isChangeOfJourneyFlow
}
