/*
 * Dagger subcomponent that fills the injected members of a BusTicketDetailsActivity from the
 * bindings in BusTicketDetailsModule.
 */
package app.di.busticketdetails;

import dagger.Subcomponent;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.BusTicketDetailsActivity;

@Subcomponent(modules = BusTicketDetailsModule.class)
public interface BusTicketDetailsInjector {
    void injectActivity(BusTicketDetailsActivity activity);
}
