/*
 * Declares what a basket screen adds to AdditionalOptionsView: adding a travel card from the
 * current basket, smartcard and collection details, with existingSmartcardData defaulting to null,
 * and dismissing itself.
 */
package app.renmedor

import app.basket.AdditionalOptionsView
import app.menu.BasketItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse

interface BasketView : AdditionalOptionsView {
    fun addTravelCardClicked(
        basketItems: List<BasketItem>?,
        smartcardNumber: String?,
        collectionLocation: String?,
        existingSmartcardData: AdditionalOptionsResponse? = null
    )

    fun dismiss()
}
