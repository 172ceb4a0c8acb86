/*
 * Actions on the season refund options screen: two bare commands and three that carry the newly
 * chosen value.
 */
package sytavan

import java.util.Calendar

sealed class SeasonOptionsIntent {
    /**
     * These are objects because they carry no data.
     */
    object ShowDatePicker : SeasonOptionsIntent()
    object Submit : SeasonOptionsIntent()
    data class DateChanged(val lastUsedDate: Calendar) : SeasonOptionsIntent()
    data class IsGoldCardSelected(val isGoldCard: Boolean) : SeasonOptionsIntent()
    data class GoldCardReturnOptionSelected(val goldCardReturnOption: RefundSeasonOption): SeasonOptionsIntent()
}
