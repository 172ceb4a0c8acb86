/*
 * Contract for the ticket delivery presenter: load smartcard and delivery options, choose an
 * option, submit the choice and check whether the user is logged on.
 */
package app.obnovio

import api.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsRequest
import app.ui.util.AppLogger as DeliveryOptions

interface TicketDeliveryPresenter : BasePresenter {

    fun selectDeliveryOption(position: Int, deliveryOption: DeliveryOptions.DeliveryOption, selectedIndex: Int)

    fun loadSmartcard()

    fun loadDeliveryOptions()

    fun submitDeliveryOptions(data: TicketDeliveryOptionsRequest?)

    fun checkUserLoggedOn()
}
