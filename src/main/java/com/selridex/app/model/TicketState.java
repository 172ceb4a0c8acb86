/*
 * Ticket validity states, each with a display string resource.
 */
package com.selridex.app.model;

import com.avantiwestcoast.R;

import com.google.gson.annotations.SerializedName;

public enum TicketState {

    READY(R.string.ticket_state_ready),
    FUTURE(R.string.ticket_state_future),
    EXPIRED(R.string.ticket_state_expired);

    @SerializedName("title") public final int title;

    TicketState(int title){
        this.title = title;
    }

    /**
     * Exact, case-sensitive match: "READY" works, but "ready" throws IllegalArgumentException.
     */
    public static TicketState init(String ticketType) {
        return TicketState.valueOf(ticketType);
    }

    /**
     * True for READY and FUTURE; false only for EXPIRED.
     */
    public boolean isActive() {
        return this != EXPIRED;
    }
}
