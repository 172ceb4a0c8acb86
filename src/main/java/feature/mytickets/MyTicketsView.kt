/*
 * The UI operations the tickets presenter drives: barcode items, loading state, wallet-button
 * visibility, opening wallet passes and error messages.
 */
package feature.mytickets

import app.mvp.ErrorDisplay
import jalsator.TicketCarouselItem

interface MyTicketsView : ErrorDisplay {

    fun showBarcodes(barcodes: List<TicketCarouselItem>)

    fun showWalletSaveError()

    fun openWalletPass(url: String)

    fun showErrorDialog(title: String, message: String?)

    fun setLoading(loading: Boolean)

    fun showTicketDetailsError()

    fun showNoNetworkMessage()

    fun setGoogleWalletVisible(visible: Boolean)
}
