package com.selridex.app

import androidx.annotation.StringRes
import com.avantiwestcoast.R

/** The season ticket lengths the search offers; the names match the config's enabled season types. */
/** displayName is the word fare names take before them, e.g. "Monthly" in "Monthly Anytime Season". */
enum class SeasonTicketType(@StringRes val title: Int, val displayName: String) {
    SEASON_WEEKLY(R.string.tickets_type_season_weekly, "Weekly"),
    SEASON_MONTHLY(R.string.tickets_type_season_monthly, "Monthly"),
    SEASON_ANNUAL(R.string.tickets_type_season_annual, "Annual"),
    SEASON_CUSTOM(R.string.tickets_type_season_custom, "Custom"),
    SEASON_FLEXI(R.string.tickets_type_season_flexi, "Flexi")
}
