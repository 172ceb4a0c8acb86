package app.selvodor

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionSelection
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo

/**
 * Builds an add-ons request from the basket's plus-bus and first-bus items: one selection per item,
 * for all the basket's passengers, in the state the item has now (an item without one is "None").
 */
object AdditionalOptionsBuilder {

    /**
     * isPrimaryFlavour is taken for the callers' sake; the selections are the same in every flavour.
     */
    fun build(
        passengerInfo: PassengerInfo?,
        items: List<BasketOptionalItem>?,
        isPrimaryFlavour: Boolean
    ): AdditionalOptionItemSelections = AdditionalOptionItemSelections(
        additionalOptionSelections = items?.map { item ->
            AdditionalOptionSelection(
                additionalOptionId = item.additionalOption?.additionalOptionId,
                code = item.additionalOption?.code ?: item.id,
                adults = passengerInfo?.adults ?: 0,
                children = passengerInfo?.children ?: 0,
                state = item.state ?: "None"
            )
        }
    )
}
