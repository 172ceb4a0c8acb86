/*
 * Contract for the wallet screen, letting callers switch between loading, empty and ticket-list
 * states and toggle the header, offline, refreshing and action states.
 */
package app.wallet3;

import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;

import java.util.List;

import app.navigation.ViewCreatedCallback;

public interface WalletView extends ViewCreatedCallback {
    void showLoading();

    void hideLoading();

    boolean isLoading();

    void showEmpty();

    /**
     * Takes the same seven arguments, in the same order, as TicketAdapter.setTickets.
     */
    void showTickets(List<Ticket> tickets, List<Addon> addons, List<TodTicket> todTickets,
                     List<GooglePayTicket> googlePayTickets,
                     List<ActionListTicket> actionListTickets,
                     List<DirectFulfillmentTicket> directFulfillmentTickets,
                     long requestTimestampMillis);

    void setHeaderVisible(boolean isVisible);

    void setOffline(boolean isOffline);

    void setRefreshing(boolean isRefreshing);

    void setActionsEnabled(boolean isEnabled);
}
