/*
 * Dagger subcomponent, configured by TicketDetailsModule, that fills the injected members of a
 * TicketDetailsActivityOld.
 */
package ticketdetails2;

import dagger.Subcomponent;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld;

@Subcomponent(modules = TicketDetailsModule.class)
public interface TicketDetailsActivityInjector {
    void inject(TicketDetailsActivityOld activity);
}
