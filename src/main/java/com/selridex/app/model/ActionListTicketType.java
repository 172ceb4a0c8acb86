/*
 * Ticket types for the action list, each pairing a display string resource with a mixed-case
 * parameter name.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import java.util.Locale;

public enum ActionListTicketType {

    SINGLE(R.string.tickets_type_single, "Single"),
    RETURN(R.string.tickets_type_return, "Return"),
    OPENRETURN(R.string.tickets_type_open_return, "OpenReturn"),
    SEASON(R.string.tickets_type_season, "Season");

    public final int title;
    public final String paramName;

    ActionListTicketType(int title, String paramName){
        this.title = title;
        this.paramName = paramName;
    }

    /**
     * Upper-cases with Locale.ROOT, so "single" gives SINGLE even on a Turkish-locale device. An
     * unknown name such as "Open Return" throws IllegalArgumentException.
     */
    public static ActionListTicketType init(String ticketType) {
        return ActionListTicketType.valueOf(ticketType.toUpperCase(Locale.ROOT));
    }
}
