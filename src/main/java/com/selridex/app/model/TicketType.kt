package com.selridex.app.model

/**
 * The kind of a ticket as the app shows it, read from its journey type text in upper case;
 * paramName is that text as the server's journey-type parameter takes it.
 */
enum class TicketType { SINGLE, RETURN, OPEN_RETURN, DOUBLE_SINGLE, SEASON, SEASON_WEEKLY, SEASON_MONTHLY, SEASON_ANNUAL, SEASON_CUSTOM, SEASON_FLEXI, FLEXI, FLEXIBLE, ADVANCE, UNKNOWN;

    val paramName: String
        get() = name
}
