/*
 * Dagger subcomponent that uses TicketInfoModule to inject the dependencies of a
 * TicketDetailsInfoActivity.
 */
package app.ticketinfo;

import dagger.Subcomponent;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity;

@Subcomponent(modules = TicketInfoModule.class)
public interface TicketDetailsInfoInjector {

    void inject(TicketDetailsInfoActivity activity);

}
