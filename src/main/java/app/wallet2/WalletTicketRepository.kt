/*
 * Looks up a ticket in the securely stored wallet: it reads the wallet, converts it, searches the
 * combined tickets for the id and maps the match into a UnifiedTicket. The work runs inside
 * Single.fromCallable when subscribed, and every exception thrown there reaches subscribers as an
 * error.
 */
package app.wallet2

import app.config.FlavourProvider
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.mapBaseTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import app.tickets.api.TicketApi
import io.reactivex.Single

class WalletTicketRepository(
    private val secureStorageManager: SecureStorageManager,
    private val flavourProvider: FlavourProvider,
) : TicketApi {

    /**
     * Inside Single.g, a missing stored wallet and one that cannot be converted both throw
     * IllegalStateException with the same message.
     */
    override fun fetchTicket(ticketId: String): Single<UnifiedTicket> {
        return Single.fromCallable {
            val wallet = secureStorageManager.getWallet()
                ?: throw IllegalStateException("Wallet not available")
            val walletData = wallet.toWalletData()
                ?: throw IllegalStateException("Wallet not available")
            // A null attributes object, an empty combined list and a missing id all end in the
            // same IllegalArgumentException. When ids repeat, the first match is used.
            val baseTicket = walletData.attributes
                ?.computeCombinedTickets()
                ?.firstOrNull { it.id == ticketId }
                ?: throw IllegalArgumentException("Ticket with id=$ticketId not found.")
            // The !! turns a null mapping result into a NullPointerException, which also surfaces
            // as an error of the Single.
            mapBaseTicket(
                baseTicket,
                data = walletData,
                flavourProvider = flavourProvider,
            )!!
        }
    }
}
