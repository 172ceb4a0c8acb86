package com.selridex.app

import androidx.annotation.StringRes
import com.avantiwestcoast.R

/** The season ticket lengths the search offers; the names match the config's enabled season types. */
enum class SeasonTicketType(@StringRes val title: Int) {
    SEASON_WEEKLY(R.string.tickets_type_season_weekly),
    SEASON_MONTHLY(R.string.tickets_type_season_monthly),
    SEASON_ANNUAL(R.string.tickets_type_season_annual),
    SEASON_CUSTOM(R.string.tickets_type_season_custom),
    SEASON_FLEXI(R.string.tickets_type_season_flexi)
}
