package ticketdetails2;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld;

public interface TicketDetailsActivityInjector {
    /**
     * Takes the concrete TicketDetailsActivityOld, so no other activity type can be passed.
     */
    void inject(TicketDetailsActivityOld activity);
}
