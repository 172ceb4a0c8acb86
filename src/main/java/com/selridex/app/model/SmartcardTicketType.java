/*
 * Smartcard ticket types, each with a display string resource and a mixed-case parameter name.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import java.util.Locale;

public enum SmartcardTicketType {

    SINGLE(R.string.tickets_type_single, "Single"),
    RETURN(R.string.tickets_type_return, "Return"),
    OPENRETURN(R.string.tickets_type_open_return, "OpenReturn"),
    SEASON(R.string.tickets_type_season, "Season");

    public final int title;
    public final String paramName;

    SmartcardTicketType(int title, String paramName){
        this.title = title;
        this.paramName = paramName;
    }

    /**
     * Case-insensitive through Locale.ROOT, so "Season" and "SEASON" both give SEASON; any other
     * name throws IllegalArgumentException.
     */
    public static SmartcardTicketType init(String ticketType) {
        return SmartcardTicketType.valueOf(ticketType.toUpperCase(Locale.ROOT));
    }

}
