/*
 * Presenter contract for the tickets screen: barcode loading, Google Wallet saving and
 * wallet-button refresh.
 */
package feature.mytickets

import app.mvp.Presenter
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket

interface MyTicketsPresenter : Presenter<MyTicketsView> {

    fun loadBarcodes(ticketSet: UnifiedTicket)

    fun saveToGoogleWallet(ticketSet: UnifiedTicket)

    fun refreshWalletState()
}
