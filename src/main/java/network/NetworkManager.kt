package network

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections

/** Sends a trip's chosen extras (travelcard) to the basket; the answer goes to the screen's BasketView. */
interface NetworkManager {
    fun updateAdditionalOptions(tripId: Int, selections: AdditionalOptionItemSelections)
}
