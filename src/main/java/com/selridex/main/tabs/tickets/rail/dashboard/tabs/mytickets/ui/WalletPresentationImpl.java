package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallet3.TicketAdapter;
import app.wallet3.WalletView;

import com.avantiwestcoast.R;
import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;

import java.util.List;

import javax.inject.Inject;

import mytickets.TicketsRequester;

/**
 * The wallet screen's views (fragment_wallet): the ticket list in a pull-to-refresh layout, the
 * panel shown instead of it when there are no tickets to show (logged out, empty wallet, or an
 * error), the offline banner, the header and the login action. Pulling to refresh asks the host to
 * load the wallet, the login action asks it for a login, and row clicks go to it as well.
 *
 * WalletFragment calls showLoading for the no-tickets state and reads isLoading to learn whether
 * tickets are on screen (it picks the "with tickets" analytics from it), so those two follow that
 * meaning here.
 */
public class WalletPresentationImpl implements WalletView {

    private final Context context;
    private final TicketsRequester requester;
    private final TicketAdapter adapter;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView ticketList;
    private View emptyView;
    private TextView emptyText;
    private View offlineBanner;
    private View header;
    private Button loginButton;

    /** True while the list shows the wallet's tickets. */
    private boolean ticketsShown = false;

    @Inject
    public WalletPresentationImpl(Context context, TicketsRequester requester, TicketAdapter adapter) {
        this.context = context;
        this.requester = requester;
        this.adapter = adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.walletRefreshLayout);
        ticketList = view.findViewById(R.id.walletTicketList);
        emptyView = view.findViewById(R.id.walletEmptyView);
        emptyText = view.findViewById(R.id.walletEmptyText);
        offlineBanner = view.findViewById(R.id.walletOfflineBanner);
        header = view.findViewById(R.id.walletHeader);
        loginButton = view.findViewById(R.id.walletLoginButton);

        ticketList.setLayoutManager(new LinearLayoutManager(context));
        ticketList.setAdapter(adapter);
        adapter.setListener(requester);
        refreshLayout.setOnRefreshListener(requester::loadWallet);
        loginButton.setOnClickListener(v -> requester.onLoginRequired());
    }

    @Override
    public void showLoading() {
        ticketsShown = false;
        emptyText.setText(R.string.wallet_no_tickets);
        emptyView.setVisibility(View.VISIBLE);
        ticketList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        emptyView.setVisibility(View.GONE);
        ticketList.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isLoading() {
        return ticketsShown;
    }

    @Override
    public void showEmpty() {
        ticketsShown = false;
        emptyText.setText(R.string.wallet_load_error);
        emptyView.setVisibility(View.VISIBLE);
        ticketList.setVisibility(View.GONE);
    }

    @Override
    public void showTickets(List<Ticket> tickets, List<Addon> addons, List<TodTicket> todTickets,
                            List<GooglePayTicket> googlePayTickets,
                            List<ActionListTicket> actionListTickets,
                            List<DirectFulfillmentTicket> directFulfillmentTickets,
                            long requestTimestampMillis) {
        adapter.setTickets(tickets, addons, todTickets, googlePayTickets, actionListTickets,
                directFulfillmentTickets, requestTimestampMillis);
        ticketsShown = true;
        hideLoading();
    }

    @Override
    public void setHeaderVisible(boolean isVisible) {
        header.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // The refresh row tells how long ago the wallet was fetched; bring it up to date.
            adapter.refreshHeader();
        }
    }

    @Override
    public void setOffline(boolean isOffline) {
        offlineBanner.setVisibility(isOffline ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setActionsEnabled(boolean isEnabled) {
        loginButton.setEnabled(isEnabled);
        loginButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }
}
