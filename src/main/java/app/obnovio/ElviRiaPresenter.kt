package app.obnovio

import api.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest
import app.ui.util.AppLogger as DeliveryOptions

interface ElviRiaPresenter : BasePresenter {

    fun selectDeliveryOption(position: Int, deliveryOption: DeliveryOptions.DeliveryOption, selectedIndex: Int)

    fun loadSmartcard()

    fun loadDeliveryOptions()

    /**
     * data is nullable here, but the implementation requires it to be non-null.
     */
    fun submitDeliveryOptions(data: ElviRiaOptionsRequest?)

    fun checkUserLoggedOn()
}
