/*
 * Serves TicketApi from ApiService, running every request inside authDao.withAuth and keeping the
 * wallet in secure storage. flavourProvider.isWalletEnabled() picks one of two wallet paths:
 * fetchWallet with date bounds, or postWalletWithExpiry, which sends booking references and a
 * timestamp taken from the stored wallet. Both paths map status codes the same way: 200 rebuilds
 * the wallet from the stored copy plus the response and writes it back, 401 deletes the stored
 * wallet and yields Failure, and any other status or stream error falls back to the stored wallet.
 * The remaining calls pass the network Single through.
 */
package app.tickets.net

import javax.inject.Inject
import api.ApiService

import app.config.FlavourProvider
import app.storage.AuthDao
import app.tickets.util.timestampOf

import com.selridex.app.model.ExpiredBookingRefs
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Attributes
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toSecureString
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.net.models.failuresToException

import java.net.HttpURLConnection

import io.reactivex.Single

class TicketRepository @Inject constructor(
    private val networkManager: ApiService,
    private val authDao: AuthDao,
    private val secureStorageManager: SecureStorageManager,
    private val flavourProvider: FlavourProvider
) : TicketApi {

    /**
     * After this, fallbackWallet finds nothing until a later 200 stores a new wallet; the Failure
     * holds a bare Exception with no message.
     */
    private fun clearWalletAndFail(): WalletOutcome<WalletData> {
        secureStorageManager.removeWallet()
        return WalletOutcome.Failure(Exception())
    }
    /**
     * A missing or isEmpty stored wallet gives Empty(e); otherwise the stored data travels with
     * the error, so the caller still has something to show.
     */
    private fun fallbackWallet(e: Throwable): WalletOutcome<WalletData> {
        val cached = secureStorageManager.getWallet()?.toWalletData()
        return if (cached == null || cached.isEmpty) {
            WalletOutcome.Empty(e)
        } else {
            WalletOutcome.FallbackWithData(e, cached)
        }
    }

    /**
     * Starts from the receiver's attributes, or a fresh Attributes when nothing was stored. It
     * applies the response attributes and expired refs, then drops the invalid references; all
     * other fields come from update through copy.
     */
    private fun WalletData?.mergeWallet(
        update: WalletData,
        invalidRefs: List<String>,
        expiredRefs: ExpiredBookingRefs?,
    ): WalletData {
        val merged = (this?.attributes ?: Attributes())
            .update(update.attributes, expiredRefs)
            .removeInvalidReferences(invalidRefs)
        return update.copy(attributes = merged)
    }

    private fun handleWalletResult(
        prev: WalletData?,
        expiredRefs: ExpiredBookingRefs?,
        resp: WalletResult
    ): WalletOutcome<WalletData> {
        when (resp.statusCode) {
            HttpURLConnection.HTTP_OK -> {
                // A 200 with no data is merged as an empty WalletData, and a missing invalid-ref
                // list as an empty one. Storage is written only when toSecureString returns
                // non-null.
                val result = prev.mergeWallet(resp.data ?: WalletData(), resp.invalidBookingRefs.orEmpty(), expiredRefs)
                result.toSecureString()?.let { secureStorageManager.setWallet(it) }
                return WalletOutcome.Success(result)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> return clearWalletAndFail()
            else -> return fallbackWallet(Exception())
        }
    }

    /**
     * Wallet path used when isWalletEnabled() is false. The stored wallet is read once, before the
     * request, and the same snapshot is later merged with the response.
     */
    fun postWalletWithExpiry(): Single<WalletOutcome<WalletData>> {
        val prev = secureStorageManager.getWallet()?.toWalletData()
        val attributes = prev?.attributes
        val tickets = attributes?.computeCombinedTickets()
        // With no stored wallet, timestampOf runs on an empty list. A null timestamp goes to
        // fetchWalletItems as null but counts as 0L for expiredBookingRef.
        val creationTimestamp = (tickets ?: emptyList()).timestampOf()
        val expiredRef = attributes?.expiredBookingRef(creationTimestamp ?: 0L)
        // Empty when nothing is stored or there are no expired refs, so the request then carries
        // no references.
        val refs = expiredRef?.cachedBookingRefs.orEmpty().toList()
        // onErrorReturn turns any upstream error into a fallbackWallet outcome, so this Single
        // emits an outcome value where the upstream errors.
        return authDao.withAuth(repeatOnFailure = true) {
            networkManager.fetchWalletItems(refs, creationTimestamp)
        }
            .map { resp -> handleWalletResult(prev, expiredRef, resp) }
            .onErrorReturn { e -> fallbackWallet(e) }
    }

    /**
     * A side counts as changed only when the response has a non-empty value that differs from the
     * caller's. For example, caller "a" against response "" is no change, while caller null
     * against response "b" is a change.
     */
    private fun datesDiffer(
        response: WalletResult,
        earliest: String?,
        latest: String?,
    ): Boolean {
        val respEarliest = response.data?.attributes?.earliest.orEmpty()
        val respLatest = response.data?.attributes?.latest.orEmpty()
        val earliestChanged = respEarliest.isNotEmpty() && earliest != respEarliest
        val latestChanged = respLatest.isNotEmpty() && latest != respLatest
        return earliestChanged || latestChanged
    }

    override fun fetchWallet(
        earliest: String?,
        latest: String?,
    ): Single<WalletOutcome<WalletData>> {
        return if (flavourProvider.isWalletEnabled()) {
            // Unlike mergeWallet, this applies no expired refs and removes no invalid references.
            // The new WalletData is built from attributes alone, so other fields of the response
            // data are not kept.
            fun update(response: WalletResult): WalletOutcome<WalletData> {
                val pastData = secureStorageManager.getWallet()?.toWalletData()
                val attributes = pastData?.attributes ?: Attributes()
                val update = attributes.update(response.data?.attributes)
                val walletData = WalletData(attributes = update)
                walletData.toSecureString()?.let { secureStorageManager.setWallet(it) }
                // The wallet is stored before this check, so Updated and Success both reflect what
                // is now in storage.
                return if (datesDiffer(response, earliest, latest)) {
                    WalletOutcome.Updated(walletData)
                } else {
                    WalletOutcome.Success(walletData)
                }
            }

            fun statusHandler(resp: WalletResult): WalletOutcome<WalletData> {
                when (resp.statusCode) {
                    HttpURLConnection.HTTP_OK -> return update(resp)
                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                        return clearWalletAndFail()
                    else -> return fallbackWallet(Exception())
                }
            }

            // Errors from withAuth or from the mapping are caught by onErrorReturn, as in
            // postWalletWithExpiry.
            return authDao.withAuth(repeatOnFailure = true) {
                networkManager.fetchWallet(earliest, latest)
            }
                .map { resp -> statusHandler(resp) }
                .onErrorReturn { e -> fallbackWallet(e) }
        } else {
            return postWalletWithExpiry()
        }
    }

    /**
     * These calls use repeatOnFailure = false. fetchGoogleWallet and fetchServiceStatus apply
     * failuresToException inside the block, while the other three return the network Single
     * unchanged.
     */
    override fun fetchGoogleWallet(ticketId: String): Single<GoogleWalletResult> =
        authDao.withAuth(repeatOnFailure = false) {
            networkManager.fetchGoogleWallet(ticketId).failuresToException()
        }

    override fun fetchTicketSelection(journeyParams: JourneyParams): Single<TicketSelectionResult> =
        authDao.withAuth(repeatOnFailure = false) { networkManager.searchTickets(journeyParams) }

    override fun fetchServiceStatus(uid: String, enquiryId: String): Single<ServiceStatusResult> =
        authDao.withAuth(repeatOnFailure = false) { networkManager.fetchServiceStatus(uid, enquiryId).failuresToException() }

    override fun fetchServicesNotifications(servicesNotificationsRequest: ServicesNotificationsRequest): Single<ServicesNotificationsResult> =
        authDao.withAuth(repeatOnFailure = false) { networkManager.fetchServicesNotifications(servicesNotificationsRequest) }

    override fun fetchUnavailableDates(): Single<UnavailableDatesData> =
        authDao.withAuth(repeatOnFailure = false) { networkManager.fetchUnavailableDates() }
}
