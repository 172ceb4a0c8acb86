/*
 * Ticket types for the wallet payment flow, each pairing a display string resource with a
 * parameter name, with the same four constants as the other ticket-type enums.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public enum GooglePayTicketType {
    SINGLE(R.string.tickets_type_single, "Single"),
    RETURN(R.string.tickets_type_return, "Return"),
    OPENRETURN(R.string.tickets_type_open_return, "OpenReturn"),
    SEASON(R.string.tickets_type_season, "Season");

    @SerializedName("title") public final int title;
    @SerializedName("paramName") public final String paramName;

    GooglePayTicketType(int title, String paramName){
        this.title = title;
        this.paramName = paramName;
    }

    /**
     * Upper-cases with Locale.ROOT before valueOf, so "openreturn" gives OPENRETURN. A null input,
     * or any name outside the four constants, throws.
     */
    public static GooglePayTicketType init(String ticketType) {
        return GooglePayTicketType.valueOf(ticketType.toUpperCase(Locale.ROOT));
    }
}
