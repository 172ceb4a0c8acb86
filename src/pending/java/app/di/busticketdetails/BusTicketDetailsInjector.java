package app.di.busticketdetails;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.BusTicketDetailsActivity;

/**
 * Injection entry point for BusTicketDetailsActivity; it declares no other target.
 */
public interface BusTicketDetailsInjector {
    void injectActivity(BusTicketDetailsActivity activity);
}
