/*
 * Callbacks between the wallet fragment and the code that loads the wallet and draws tickets: load
 * results (loaded, cached, error, offline), a login request, and one click handler per ticket
 * type. WalletFragment implements them; it routes most ticket clicks through a throttled subject,
 * while bus and Google Pay clicks open screens directly.
 */
package mytickets2;

import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData;

public interface WalletListener extends mytickets.TicketsRequester {

    void loadWallet();

    void onTodTicketClicked(TodTicket ticket);

    void onBusTicketClicked(Addon addon);

    void onActionListTicketClicked(ActionListTicket ticket);

    // Load an api wallet
    void onWalletLoaded(WalletData walletData);

    // Load a cached wallet
    void onCachedWalletLoaded();

    /**
     * The wallet passed with an error may be null or empty, in which case the fragment shows its
     * loading state instead of tickets.
     */
    void onWalletError(WalletData walletData, Throwable throwable);

    void onDirectFulfillmentTicketClicked(DirectFulfillmentTicket ticket);

    void onTicketClicked(Ticket ticket);

    void onLoginRequired();

    void onGooglePayTicketClicked(GooglePayTicket ticket);

    void onWalletOffline();
}
