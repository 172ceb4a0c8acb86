package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;

import dagger.Subcomponent;

/**
 * Injection entry point that fills a BraroFenActivity's dependencies.
 */
@Subcomponent(modules = GooglePayTicketModule.class)
public interface GooglePayTicketComponent {

    void inject(BraroFenActivity googlePayTicketActivity);

}
