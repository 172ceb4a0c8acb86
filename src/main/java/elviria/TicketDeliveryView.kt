/*
 * Declares the operations a ticket delivery screen offers to whatever drives it. These cover
 * loading, content, empty and error states, the delivery options list, per-ticket option choice
 * and quantity, location choice, and smartcard results. Ticket-specific calls identify a ticket by
 * its stock id, while the price and count calls at the end address rows by position. Nullable
 * parameters let callers pass an absent response, options, option, location, result or error.
 */
package elviria

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import app.ui.util.AppLogger

interface TicketDeliveryView {

    fun showTitle(title: String)
    fun showDeliveryLoading()
    fun showError(throwable: Throwable?)
    fun showOptionsError(throwable: Throwable?)
    /**
     * Carries the stock id, option and quantity alongside the error, the same triple taken by
     * setDeliveryOptionEnabled and selectDeliveryOption.
     */
    fun showDeliveryRetryError(throwable: Throwable?, itemStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    fun showEmptyState()
    fun showContent()
    fun showDeliveryResponse(deliveryResponse: TicketDeliveryResponse?)
    fun showDeliveryOptions(options: TicketDeliveryOptionsData?)
    fun hideDeliveryOptions()
    fun setDeliveryOptionEnabled(enabled: Boolean, ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    fun selectDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    fun showDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption?, quantity: Int)
    fun updateDeliveryQuantity(ticketStockId: Int, quantity: Int)
    fun onLocationSelected(ticketStockId: Int, location: FirstGroupLocation?)
    fun showMessage(message: String)
    fun onDeliveryOptionChanged(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)

    fun onSmartcardRequired()
    fun showSmartcardResult(result: ITSOSmartcardResult?)
    fun showSmartcardError(throwable: Throwable?)

    /**
     * These calls index by list position rather than by ticket stock id.
     */
    fun setItemPrice(position: Int, price: Int)
    fun setItemQuantity(position: Int, quantity: Int)
    fun updateItemCount(position: Int, ticketCount: Int)
    fun setTicketCount(position: Int, ticketCount: Int)
    fun updateTicketCount(position: Int, ticketCount: Int)
}
