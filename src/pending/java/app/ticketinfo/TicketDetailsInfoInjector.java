package app.ticketinfo;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity;

/**
 * Component interface that fills the injected members of TicketDetailsInfoActivity.
 */
public interface TicketDetailsInfoInjector {

    void inject(TicketDetailsInfoActivity activity);

}
