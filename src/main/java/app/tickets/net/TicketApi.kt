/*
 * Declares the ticket network calls, each handing back one result or one error through an RxJava
 * Single: wallet data (plain or in Google Wallet form), ticket selection for a journey, service
 * status and notifications, and unavailable dates. fetchWallet is the one call whose value is a
 * WalletOutcome, so callers branch on its outcome case instead of only on success or error.
 */
package app.tickets.net

import com.selridex.app.model.UnavailableDatesData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult

import io.reactivex.Single

/**
 * Every call returns its result wrapped in Single.
 */
interface TicketApi {
    fun fetchGoogleWallet(ticketId: String): Single<GoogleWalletResult>
    fun fetchTicketSelection(journeyParams: JourneyParams): Single<TicketSelectionResult>
    fun fetchServiceStatus(uid: String, enquiryId: String): Single<ServiceStatusResult>
    fun fetchServicesNotifications(
        servicesNotificationsRequest: ServicesNotificationsRequest
    ): Single<ServicesNotificationsResult>

    /**
     * earliest and latest are the date bounds the caller already holds; the implementation
     * compares them with the dates in the response to decide between Updated and Success.
     */
    fun fetchWallet(
        earliest: String?,
        latest: String?,
    ): Single<WalletOutcome<WalletData>>

    fun fetchUnavailableDates(): Single<UnavailableDatesData>
}
