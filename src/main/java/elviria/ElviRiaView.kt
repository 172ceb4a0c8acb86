package elviria

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import app.ui.util.AppLogger

/**
 * View side of ticket delivery. Delivery calls address an item by ticket stock id, while the price
 * and count calls address it by list position.
 */
interface ElviRiaView {

    fun showTitle(title: String)
    fun showDeliveryLoading()
    fun showError(throwable: Throwable?)
    fun showOptionsError(throwable: Throwable?)
    /**
     * Carries the stock id, option and quantity of the failed request, so a retry can reuse the
     * same values.
     */
    fun showDeliveryRetryError(throwable: Throwable?, itemStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    fun showEmptyState()
    fun showContent()
    fun showDeliveryResponse(deliveryResponse: ElviRiaResponse?)
    fun showDeliveryOptions(options: ElviRiaOptionsData?)
    fun hideDeliveryOptions()
    fun setDeliveryOptionEnabled(enabled: Boolean, ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    fun selectDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)
    /**
     * Unlike the select and enable calls, deliveryOption may be null here.
     */
    fun showDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption?, quantity: Int)
    fun updateDeliveryQuantity(ticketStockId: Int, quantity: Int)
    fun onLocationSelected(ticketStockId: Int, location: FirstGroupLocation?)
    fun showMessage(message: String)
    fun onDeliveryOptionChanged(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int)

    fun onSmartcardRequired()
    fun showSmartcardResult(result: ITSOSmartcardResult?)
    fun showSmartcardError(throwable: Throwable?)

    fun setItemPrice(position: Int, price: Int)
    fun setItemQuantity(position: Int, quantity: Int)
    fun updateItemCount(position: Int, ticketCount: Int)
    fun setTicketCount(position: Int, ticketCount: Int)
    fun updateTicketCount(position: Int, ticketCount: Int)
}
