package wallet

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.LoadedDirectFulfilmentTicket
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletResultInfo
import io.reactivex.Completable as b_2
import io.reactivex.Observable as h_2

/**
 * syncTickets handles every pending ticket, while uploadTicket sends a single one.
 */
interface WalletTicketRepository {
    fun syncTickets(): b_2
    fun uploadTicket(ticket: LoadedDirectFulfilmentTicket): h_2<TicketWalletResultInfo>
}
