package app.travelcard.ui

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionSelection
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo

/**
 * Builds the add-ons request that selects one travelcard: its fare, the add-on it belongs to, the
 * time type and the basket's passengers.
 */
object TravelcardSelectionBuilder {

    fun build(
        fareId: String?,
        additionalOptionId: Int,
        timeType: String,
        passengerInfo: PassengerInfo?,
        code: String?
    ): AdditionalOptionItemSelections = AdditionalOptionItemSelections(
        additionalOptionSelections = listOf(
            AdditionalOptionSelection(
                additionalOptionId = additionalOptionId,
                code = code,
                fareId = fareId,
                timeType = timeType.takeIf { it.isNotEmpty() },
                adults = passengerInfo?.adults ?: 0,
                children = passengerInfo?.children ?: 0,
                state = "SelectionCommitted"
            )
        )
    )
}
