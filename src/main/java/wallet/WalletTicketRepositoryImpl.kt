/*
 * Uploads pending direct-fulfilment tickets to the wallet endpoint and keeps two stored records in
 * step. One is the wallet data, whose direct-fulfilment list names the tickets. The other is a
 * loaded-ticket map, keyed by smartcard reference, that holds the pending tickets with their
 * attempt counts. syncTickets picks the wallet tickets that still have a map entry and runs
 * uploadTicket for each. Each subscription raises the stored attempt count first. A positive order
 * status then removes the entry and marks the wallet ticket loaded, a 4xx drops the entry, and any
 * other result leaves it for the next sync.
 */
package wallet

import analytics.CrashReporter
import api.ApiService
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.LoadedDirectFulfilmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toLoadedTicketMap
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toSecureString
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletRequestModel
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletResultInfo
import com.selridex.net.models.failuresToException
import logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.HttpException
import ticketanalytics.AnalyticsTracker
import javax.inject.Inject

class WalletTicketRepositoryImpl @Inject constructor(
    private val mNetworkManager: ApiService,
    private val secureStorageManager: SecureStorageManager,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : WalletTicketRepository {

    /**
     * Gives the HTTP status as text, for example "404", and null for any error that is not an
     * HttpException or is null.
     */
    private fun Throwable?.errorCode() = (this as? HttpException)?.code()?.toString()

    /**
     * Returns the map entries, not the wallet entries, in wallet order. A wallet ticket without a
     * map entry is skipped. A missing wallet or map gives an empty list.
     */
    private fun loadPendingTickets(): List<LoadedDirectFulfilmentTicket> {
        val remoteTickets = secureStorageManager.getWallet()?.toWalletData()?.attributes?.directFulfillmentTickets
        val loadedTickets = secureStorageManager.loadedTickets?.toLoadedTicketMap()
        return mutableListOf<LoadedDirectFulfilmentTicket>().apply {
            remoteTickets?.forEach { ticket ->
                loadedTickets?.get(ticket.smartcardReference)?.let { loadedTicket ->
                    add(loadedTicket)
                }
            }
        }
    }

    /**
     * With a null error, or one that is not HTTP, errCode is "", which fails the '4' check. Such a
     * failure is counted and the ticket stays pending. Example: a 404 on attempt 3 removes the
     * ticket and tracks finished(3, "404"); a 500 tracks failed(attempts, "500").
     */
    private fun handlePutTicketError(ticket: LoadedDirectFulfilmentTicket, error: Throwable?) {
        val errCode = error.errorCode().orEmpty()
        Logger.log("handlePutTicketError $ticket code $errCode")
        val errMsg = "putTicketWallet Failed - ErrorCode= $errCode, message= ${error?.message}"
        crashReporter.logMessage(errMsg)

        // 4xx responses will not succeed on retry, so the ticket is dropped
        if (errCode.startsWith('4')) {
            removeLoadedTicket(ticket)
            if (ticket.attempts > 1) {
                analytics.trackLoadAttemptsFinished(ticket.attempts, errCode)
            }
        } else {
            analytics.trackLoadAttemptFailed(ticket.attempts, errCode)
        }
    }

    /**
     * The map entry is removed and the wallet ticket is marked loaded, so later syncs no longer
     * select it. Multi-attempt success is tracked with an empty code.
     */
    private fun handlePutTicketSuccess(ticket: LoadedDirectFulfilmentTicket) {
        Logger.log("handlePutTicketSuccess $ticket")
        if (ticket.attempts > 1) {
            analytics.trackLoadAttemptsFinished(ticket.attempts, "")
        }
        removeLoadedTicket(ticket)
        markTicketAsLoaded(ticket)
    }

    /**
     * Uses the stored copy when one exists, otherwise adds the passed ticket to the map. The new
     * count is copied back onto the passed ticket so the handlers report it. Example: stored 2
     * becomes 3. If no map is stored, nothing changes.
     */
    private fun incrementLoadedTicketAttempts(ticket: LoadedDirectFulfilmentTicket) {
        Logger.log("incrementLoadedTicketAttempts $ticket")
        ticket.smartcardReference ?: return
        secureStorageManager.loadedTickets?.toLoadedTicketMap()?.also { loadedTickets ->
            val loadedTicket = loadedTickets[ticket.smartcardReference] ?: ticket
            loadedTicket.incrementAttempts()
            loadedTickets[ticket.smartcardReference] = loadedTicket
            ticket.attempts = loadedTicket.attempts
            saveLoadedTickets(loadedTickets)
        }
    }

    /**
     * Re-reads the stored map before removing, so an increment saved earlier is not overwritten.
     * Does nothing when no map is stored.
     */
    private fun removeLoadedTicket(ticket: LoadedDirectFulfilmentTicket) {
        secureStorageManager.loadedTickets?.toLoadedTicketMap()?.also { loadedTickets ->
            loadedTickets.remove(ticket.smartcardReference)
            saveLoadedTickets(loadedTickets)
        }
    }

    /**
     * Marks only the first wallet ticket with a matching smartcard reference. The wallet is
     * rewritten whenever it parses and serialises, even if no ticket matched.
     */
    private fun markTicketAsLoaded(ticket: LoadedDirectFulfilmentTicket) {
        secureStorageManager.getWallet()?.toWalletData().also { walletData ->
            walletData?.attributes?.directFulfillmentTickets?.firstOrNull { onlineTicket ->
                onlineTicket.smartcardReference == ticket.smartcardReference
            }?.markAsLoaded()
            walletData?.toSecureString()?.also {
                secureStorageManager.setWallet(it)
            }
        }
    }

    /**
     * Storage is left unchanged when serialisation returns null.
     */
    private fun saveLoadedTickets(loadedTickets: HashMap<String, LoadedDirectFulfilmentTicket>) {
        loadedTickets.toSecureString()?.also {
            secureStorageManager.setLoadedTickets(it)
        }
    }

    /**
     * The uploads run through flatMap without waiting for each other, and their results are
     * discarded. The completable finishes once every upload completes, completes at once when
     * nothing is pending, and fails on the first upload error.
     */
    override fun syncTickets() =
        Observable.fromIterable(loadPendingTickets())
            .flatMap { uploadTicket(it) }
            .flatMapCompletable { Completable.complete() }

    /**
     * The attempt count rises on each subscription, so a resubscribe counts as a new attempt. A
     * false order status goes to the error handler with a null error, so it counts as a retryable
     * failure. doOnError only observes, and the error still reaches subscribers.
     */
    override fun uploadTicket(ticket: LoadedDirectFulfilmentTicket): Observable<TicketWalletResultInfo> {
        Logger.log("putTicketWallet $ticket")
        return mNetworkManager.putTicketWallet(
            TicketWalletRequestModel(
                ticket.bookingReference,
                ticket.smartcardReference
            )
        )
            .failuresToException()
            .doOnSubscribe { incrementLoadedTicketAttempts(ticket) }
            .doOnNext { status ->
                if (status.isOrderStatus) {
                    handlePutTicketSuccess(ticket)
                } else {
                    handlePutTicketError(ticket, error = null)
                }
            }
            .doOnError { handlePutTicketError(ticket, error = it) }
    }
}
