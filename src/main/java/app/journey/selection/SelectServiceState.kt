package app.journey.selection

import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService

/**
 * Fare classes are plain strings here rather than FareClassType, the adult, child and garvoria
 * counts may be null while passengerCount may not, and promoCode defaults to an empty string.
 */
data class SelectServiceState(
    private val selectedOutwardFareList : Fares?,
    val selectServiceType : SelectServiceType?,
    private val isGroupSearch : Boolean,
    val searchOrigin : String?,
    val searchDestination : String?,
    var services : List<TicketService>?,
    private var servicesNotifications : List<ServiceNotification>?,
    private val passengerCount : Int,
    val adultsCount : Int?,
    val childrenCount : Int?,
    val garvoRiaCount : Int?,
    private var originalOutwardFareClass : String? = null,
    private var originalReturnFareClass : String? = null,
    val isRalriLinFlow : Boolean = false,
    private var isChangeOutwardJourneySelected : Boolean = false,
    private var isChangeReturnJourneySelected : Boolean = false,
    var shouldShowServiceNotificationsPopup : Boolean = true,
    var promoCode : String? = "",
)
