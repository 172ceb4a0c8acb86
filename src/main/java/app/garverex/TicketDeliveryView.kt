/*
 * Declares the contract the delivery screen's view fulfils. Callers use it to set up the screen,
 * switch between empty, loading, error and option-list states, and check, message or flag
 * individual items by position. They also use it to submit a chosen delivery option with its
 * smartcard and journey data. Option choices, changes and picked locations come back through the
 * callback-style methods near the end.
 */
package app.garverex

import android.content.Context
import android.os.Bundle
import android.view.View

import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.raldavan.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails

import app.ui.util.AppLogger
import app.deliveryoptions.BasketHolder
import app.deliveryoptions.DeliveryError as TicketItem

/**
 * The delivery screen's view: the option list and its states, driven by the fragment.
 */
interface TicketDeliveryView {
    fun getBasketHolder(): BasketHolder?
    fun setupDeliveryView(view: View, savedInstanceState: Bundle?, activityContext: Context?)
    fun showEmptyState()
    fun showTitle(text: String?)
    fun showAddressForm()
    fun showDeliveryLoading()
    fun setSmartCardOrderTitle(title: String?, parentPosition: Int)
    fun updateSmartCardCount(i: Int)
    fun clearMenuItemSelections()
    fun showErrorView()
    fun showDeliveryResponse(response: TicketDeliveryResponse)
    fun clearSelection()
    /**
     * Takes nullable options, so implementations decide the result when no options are present.
     */
    fun isDeliveryOptionValid(deliveryOptions: TicketDeliveryOptionsData?): Boolean
    fun showDeliveryOptions()
    fun setItemChecked(itemPosition: Int, checked: Boolean)
    fun navigateBack()
    fun showItemMessage(message: String, position: Int)
    fun openUrl(activityContext: Context?, url: String?)
    fun showItemError(message: String?, itemPosition: Int)
    fun showErrorAt(itemPosition: Int)
    fun showDeliveryMessage(message: String?)
    fun setDeliveryEnabled(enabled: Boolean)
    /**
     * Only deliveryOptions is non-null; the smartcard outcome, journey params, ticket id, name and
     * card details may all be null.
     */
    fun submitDelivery(
        deliveryOptions: TicketDeliveryOptionsData,
        outcome: ITSOSmartcardReturnData?,
        itemPosition: Int,
        title: JourneyParams?,
        ticketId: String?,
        name: String?,
        itsoSmartCardDetails: ITSOSmartCardDetails?
    )

    fun onOptionSelected(itemPosition: Int, deliveryOption: AppLogger.DeliveryOption)
    /**
     * Unlike onOptionSelected, this also carries the ticket count affected by the change.
     */
    fun onOptionChanged(itemPosition: Int, deliveryOption: AppLogger.DeliveryOption, ticketCount: Int)
    fun onLocationSelected(itemPosition: Int, location: FirstGroupLocation)
    fun showProgress()
    fun hideProgress()
    fun showSmartcardResult(outcome: ITSOSmartcardReturnData?)
    fun showSmartcardDetails(itsoSmartCardDetails: ITSOSmartCardDetails?)
    /**
     * TicketItem is the import alias for app.deliveryoptions.DeliveryError, so this takes a
     * nullable DeliveryError.
     */
    fun updateTicketItem(selectedItem: TicketItem?, itemPosition: Int)

}
