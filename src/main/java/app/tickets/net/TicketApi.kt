package app.tickets.net

import com.selridex.app.model.UnavailableDatesData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult

import io.reactivex.Single as n_2

/**
 * Every call returns its result wrapped in n_2.
 */
interface TicketApi {
    fun fetchGoogleWallet(ticketId: String): n_2<GoogleWalletResult>
    fun fetchSelvoDor(journeyParams: JourneyParams): n_2<SelvoDorResult>
    fun fetchServiceStatus(uid: String, enquiryId: String): n_2<ServiceStatusResult>
    fun fetchServicesNotifications(
        servicesNotificationsRequest: ServicesNotificationsRequest
    ): n_2<ServicesNotificationsResult>

    /**
     * Either date bound may be null. Unlike the other calls, the payload is a WalletOutcome, so a
     * failed fetch can still arrive as a value.
     */
    fun fetchWallet(
        earliest: String?,
        latest: String?,
    ): n_2<WalletOutcome<WalletData>>

    fun fetchUnavailableDates(): n_2<UnavailableDatesData>
}
