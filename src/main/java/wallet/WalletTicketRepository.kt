/*
 * Defines the wallet ticket operations: a bulk sync that only signals completion, and a single
 * upload that emits the server's result.
 */
package wallet

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.LoadedDirectFulfilmentTicket
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletResultInfo
import io.reactivex.Completable
import io.reactivex.Observable

interface WalletTicketRepository {
    fun syncTickets(): Completable
    fun uploadTicket(ticket: LoadedDirectFulfilmentTicket): Observable<TicketWalletResultInfo>
}
