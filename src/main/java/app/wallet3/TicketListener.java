/*
 * Callback contract for ticket row taps: each method receives the row's own model object, so the
 * implementer needs no cast or lookup to act on it.
 */
package app.wallet3;

import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;

/**
 * Receives the wallet rows' clicks from TicketAdapter, one method per row payload type.
 * WalletFragment (through WalletListener) is the listener.
 */
public interface TicketListener {

    /**
     * Takes the base Ticket type, unlike the specific ticket models the other methods take.
     */
    void onTicketClicked(Ticket ticket);

    /**
     * A bus ticket arrives as an Addon, not as one of the ticket models.
     */
    void onBusTicketClicked(Addon addon);

    void onTodTicketClicked(TodTicket ticket);

    void onGooglePayTicketClicked(GooglePayTicket ticket);

    void onActionListTicketClicked(ActionListTicket ticket);

    void onDirectFulfillmentTicketClicked(DirectFulfillmentTicket ticket);
}
