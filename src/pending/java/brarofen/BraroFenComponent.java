package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;

/**
 * Injection entry point that fills a BraroFenActivity's dependencies.
 */
public interface BraroFenComponent {

    void inject(BraroFenActivity braroFenActivity);

}
