/*
 * Season card return choices, each pairing a string resource for display with a string value that
 * is null for NONE.
 */
package sytavan

import androidx.annotation.StringRes
import com.avantiwestcoast.R

enum class RefundSeasonOption(@StringRes val text: Int, val value: String?) {
    NONE(R.string.refund_season_option_no_card, null),
    RETURN(R.string.refund_season_option_return_card, "NearestStation"),
    LOST_STOLEN(R.string.refund_season_option_lost_stolen, "LostOrStolen"),
    DESTROY(R.string.refund_season_option_destroy, "Destroyed")
}
