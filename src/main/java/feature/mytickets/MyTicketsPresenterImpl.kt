/*
 * Drives the tickets screen. It turns a UnifiedTicket into barcode carousel items, fetches a
 * Google Wallet token off the main thread, opens the resulting pass URL, and sets wallet-button
 * visibility from ConfigManager. Every view call goes through the nullable view, so results that
 * arrive after the view detaches are skipped.
 */
package feature.mytickets

import app.config.FlavourProvider
import app.mvp.BasePresenter
import config.ConfigManager
import app.scheduling.SchedulerProvider
import app.ticket.analytics.TicketCarouselTracker
import jalsator.TicketCarouselItem
import app.tickets.net.TicketApi
import app.ui.util.NetworkHelper
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import javax.inject.Inject

class MyTicketsPresenterImpl @Inject constructor(
    private val analytics: TicketCarouselTracker,
    private val flavourProvider: FlavourProvider,
    private val networkHelper: NetworkHelper,
    private val networkDao: TicketApi,
    private val schedulers: SchedulerProvider,
    private val configManager: ConfigManager
) : BasePresenter<MyTicketsView>(), MyTicketsPresenter {

    /**
     * Outward barcodes come first, then return barcodes. Each side is added only if both its
     * service and its barcode list are present; for example, two outward barcodes with no return
     * service give two items.
     */
    override fun loadBarcodes(ticketSet: UnifiedTicket) {
        val barcodes = mutableListOf<TicketCarouselItem>()

        ticketSet.outwardService?.let { outwardService ->
            ticketSet.delivery?.outwardsBarcodes?.also { barcodeImages ->
                barcodeImages.map {
                    barcodes.add(TicketCarouselItem(ticketSet, it, outwardService, flavourProvider.isNoOp()))
                }
            }
        }

        ticketSet.returnService?.let { returnService ->
            ticketSet.delivery?.returnBarcodes?.also { barcodeImages ->
                barcodeImages.map {
                    barcodes.add(TicketCarouselItem(ticketSet, it, returnService, flavourProvider.isNoOp()))
                }
            }
        }

        view?.showBarcodes(barcodes = barcodes.toList())
    }

    override fun saveToGoogleWallet(ticketSet: UnifiedTicket) {
        // The NoOp flavour uses the ticket id and other flavours use the order id. A null
        // reference ends the call without any message to the user.
        val ticketId = getTicketReference(ticketSet) ?: return

        when (networkHelper.isNetworkAvailable()) {
            false -> showNoNetworkError()
            true -> {
                view?.setLoading(loading = true)
                // Disposes the presenter's earlier subscriptions first, so repeated taps leave
                // only the latest request reporting back.
                disposables.clear()
                disposables.add(
                    networkDao.fetchGoogleWallet(ticketId)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                            { result ->
                                view?.setLoading(loading = false)

                                // Opening the pass needs both isSuccessful and a non-null
                                // jwtToken, and return@subscribe then skips the error below. A
                                // successful reply with no token still shows the wallet error.
                                if (result.isSuccessful) {
                                    result.data?.jwtToken?.let {
                                        openWalletPass(it)
                                        return@subscribe
                                    }
                                }

                                showWalletError()
                            },
                            {
                                view?.setLoading(loading = false)
                                showWalletError()
                            }
                        )
                )
            }
        }
    }

    override fun refreshWalletState() {
        view?.setGoogleWalletVisible(configManager.isSaveToGoogleWalletEnabled)
    }

    override fun onStop() {
        analytics.execute()
    }

    /**
     * Sets wallet-button visibility on attach and also calls onStop, so the carousel tracker
     * executes each time a view attaches.
     */
    override fun attachView(view: MyTicketsView) {
        super<BasePresenter>.attachView(view)
        view.setGoogleWalletVisible(configManager.isSaveToGoogleWalletEnabled)
        onStop()
    }

    private fun showNoNetworkError() {
        view?.showNoNetworkMessage()
    }

    private fun showWalletError() {
        view?.showWalletSaveError()
    }

    private fun openWalletPass(jwtToken: String) {
        view?.openWalletPass("https://pay.google.com/gp/v/save/$jwtToken")
    }

    private fun getTicketReference(ticketSet: UnifiedTicket) =
        if (flavourProvider.isNoOp()) {
            ticketSet.id
        } else {
            ticketSet.orderId
        }

    companion object
}
