package sytavan

import java.util.Calendar

/**
 * User actions from the screen; the presenter turns the ones carrying data into reducer events.
 */
sealed class SytaVanIntent {
    object ShowDatePicker : SytaVanIntent()
    object Submit : SytaVanIntent()
    data class DateChanged(val lastUsedDate: Calendar) : SytaVanIntent()
    data class IsGoldCardSelected(val isGoldCard: Boolean) : SytaVanIntent()
    data class GoldCardReturnOptionSelected(val goldCardReturnOption: RefundSeasonOption): SytaVanIntent()
}
