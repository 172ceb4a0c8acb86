/*
 * Ticket types with a display string resource and a parameter name, matching the other ticket-type
 * enums constant for constant.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public enum TodTicketType {

    SINGLE(R.string.tickets_type_single, "Single"),
    RETURN(R.string.tickets_type_return, "Return"),
    OPENRETURN(R.string.tickets_type_open_return, "OpenReturn"),
    SEASON(R.string.tickets_type_season, "Season");

    @SerializedName("title")
    public final int title;
    @SerializedName("paramName")
    public final String paramName;

    TodTicketType(int title, String paramName){
        this.title = title;
        this.paramName = paramName;
    }

    /**
     * Upper-cases the input with Locale.ROOT, so "return" gives RETURN and the parameter form
     * "OpenReturn" also works, but "Open Return" throws.
     */
    public static TodTicketType init(String ticketType) {
        return TodTicketType.valueOf(ticketType.toUpperCase(Locale.ROOT));
    }
}
