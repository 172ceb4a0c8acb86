package com.selridex.app.model

import androidx.annotation.StringRes
import com.avantiwestcoast.R

/**
 * The kind of a ticket as the app shows it, read from its journey type text in upper case;
 * paramName is that text as the server's journey-type parameter takes it.
 */
enum class TicketType { SINGLE, RETURN, OPEN_RETURN, DOUBLE_SINGLE, SEASON, SEASON_WEEKLY, SEASON_MONTHLY, SEASON_ANNUAL, SEASON_CUSTOM, SEASON_FLEXI, FLEXI, FLEXIBLE, ADVANCE, UNKNOWN;

    val paramName: String
        get() = name

    /** The type's name as travellers read it. */
    @get:StringRes
    val title: Int
        get() = when (this) {
            SINGLE -> R.string.ticket_type_single
            RETURN -> R.string.ticket_type_return
            OPEN_RETURN -> R.string.ticket_type_open_return
            DOUBLE_SINGLE -> R.string.ticket_type_double_single
            SEASON, SEASON_WEEKLY, SEASON_MONTHLY, SEASON_ANNUAL, SEASON_CUSTOM -> R.string.ticket_type_season
            SEASON_FLEXI, FLEXI -> R.string.ticket_type_flexi
            FLEXIBLE -> R.string.ticket_type_flexible
            ADVANCE -> R.string.ticket_type_advance
            UNKNOWN -> R.string.ticket_type_invalid
        }
}
