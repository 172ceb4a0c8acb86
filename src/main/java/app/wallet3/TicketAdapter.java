/*
 * Feeds the wallet's tickets into a RecyclerView. setTickets hands the raw ticket, addon and other
 * lists to TicketListBuilder, which returns one flat list of typed rows. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read that list by position. Each row's type picks
 * the holder class and layout, and its payload is what the holder binds and what a click hands to
 * the listener. Clicks find their row by the holder's position at click time and cast the payload
 * to the class that matches the row type, so the builder's pairing of TYPE constants and payload
 * classes must stay in step with the click methods here.
 */
package app.wallet3;

import app.config.DeviceTypeProvider;
import app.config.FlavourProvider;
import app.config.FeatureConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.ActionListTicketItemViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.AddonTicketItemViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.DirectFulfillmentViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.GooglePayTicketItemViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.TicketItemHeaderViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.TicketItemRefreshHeaderViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.TicketItemViewHolder;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.TodTicketItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.network.requestsize.ClickTracer;

import app.addon.WalletRelativeDateFormatter;

public class TicketAdapter extends RecyclerView.Adapter<TicketViewHolder> {

    /**
     * View-type codes stored in each TicketListItem by TicketListBuilder; they only need to be
     * distinct, and TYPE_TICKET has no case of its own in onCreateViewHolder, so the default
     * branch handles it.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_TICKET = 2;
    static final int TYPE_FOOTER = 3;
    static final int TYPE_ADDON = 4;
    static final int TYPE_TOD = 5;
    static final int TYPE_GOOGLE_PAY = 6;
    static final int TYPE_ACTION_LIST = 7;
    static final int TYPE_DIRECT_FULFILLMENT = 8;
    static final int TYPE_REFRESH_HEADER = 9;

    /**
     * Receives click callbacks; until setListener is called it is null and every click handler
     * does nothing.
     */
    private TicketListener listener;
    /**
     * Starts empty so getItemCount returns 0 before the first setTickets; each setTickets replaces
     * the whole list rather than editing it.
     */
    private List<TicketListItem> items = new ArrayList<>();
    /**
     * Passed only to the refresh-header holder, while directFulfillmentHelper goes only to the
     * direct-fulfillment holder and the other two fields go to most ticket holders.
     */
    private WalletRelativeDateFormatter refreshListener;
    private FlavourProvider actionHandler;
    private FeatureConfig ticketFormatter;
    private DeviceTypeProvider directFulfillmentHelper;

    @Inject
    TicketAdapter(
            WalletRelativeDateFormatter refreshListener,
            FlavourProvider actionHandler,
            FeatureConfig ticketFormatter,
            DeviceTypeProvider directFulfillmentHelper) {
        this.refreshListener = refreshListener;
        this.actionHandler = actionHandler;
        this.ticketFormatter = ticketFormatter;
        this.directFulfillmentHelper = directFulfillmentHelper;
    }

    /**
     * Rebuilds every row from scratch, including the refresh header holding requestTimestampMillis
     * and the closing footer, then tells the RecyclerView that any row may have changed, so no
     * partial updates or item animations are computed.
     */
    public void setTickets(
            List<Ticket> tickets,
            List<Addon> addons,
            List<TodTicket> todTickets,
            List<GooglePayTicket> googlePay,
            List<ActionListTicket> actionLists,
            List<DirectFulfillmentTicket> directFulfillments,
            long requestTimestampMillis) {
        this.items = TicketListBuilder.build(tickets, addons, todTickets,
                googlePay, actionLists, directFulfillments, requestTimestampMillis);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // The holder is a raw type, so the payload goes in as Object: an Integer string id for
        // section headers, a Long timestamp for the refresh header, null for the footer, and a
        // model object for each ticket row.
        TicketListItem item = items.get(position);
        holder.bind((item.getPayload()));
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder receives, so each row
        // gets a holder built for its kind of payload.
        return items.get(position).getType();
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each clickable branch builds the holder first and then sets a listener that captures the
        // holder rather than a position, because a holder is reused for different rows and its
        // current row is only known when the click happens.
        switch (viewType) {
            case TYPE_ADDON: {
                TicketViewHolder holder = new AddonTicketItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_bus_ticket, parent, false));
                // onClickEnter gets the clicked view before the handler runs, and onClickExit runs afterwards
                // even if the handler throws.
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onAddonClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
            // Header, footer and refresh-header rows get no click listener, so tapping them does
            // nothing.
            case TYPE_HEADER:
                return new TicketItemHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_ticket_header, parent, false));
            case TYPE_FOOTER:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_ticket_footer, parent, false));
            // TOD, Google Pay, action-list and direct-fulfillment rows all inflate the same
            // wallet_item_tod_ticket layout and differ only in holder class and the collaborators
            // passed in.
            case TYPE_TOD: {
                TicketViewHolder holder = new TodTicketItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_tod_ticket, parent, false),
                        actionHandler, ticketFormatter);
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onTodClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
            case TYPE_GOOGLE_PAY: {
                TicketViewHolder holder = new GooglePayTicketItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_tod_ticket, parent, false),
                        actionHandler);
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onGooglePayClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
            case TYPE_ACTION_LIST: {
                TicketViewHolder holder = new ActionListTicketItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_tod_ticket, parent, false),
                        actionHandler, ticketFormatter);
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onActionListClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
            case TYPE_DIRECT_FULFILLMENT: {
                TicketViewHolder holder = new DirectFulfillmentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_tod_ticket, parent, false), actionHandler,
                        ticketFormatter, directFulfillmentHelper);
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onDirectFulfillmentClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
            case TYPE_REFRESH_HEADER:
                return new TicketItemRefreshHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_ticket_refresh_header, parent, false),
                        refreshListener);
            // Any type without its own case, TYPE_TICKET included, gets a plain ticket holder, and
            // a click on such a row casts its payload to Ticket.
            default: {
                TicketViewHolder holder = new TicketItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_item_ticket, parent, false),
                        actionHandler, ticketFormatter);
                holder.itemView.setOnClickListener(v -> {
                    ClickTracer.onClickEnter(v);
                    try {
                        onTicketClicked(holder, v);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                });
                return holder;
            }
        }
    }

    /**
     * Reads the row under a holder at the moment of use and returns null when the position is
     * negative or at or beyond items.size(), so callers must handle null.
     */
    private TicketListItem itemAt(TicketViewHolder holderTicketItem) {
        // getAdapterPosition() can return NO_POSITION (-1), so make sure that's not the case.
        int position = holderTicketItem.getAdapterPosition();
        int lastIndex = items.size() - 1;
        if (position >= 0 && position <= lastIndex) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Each click method follows the same steps: find the row via itemAt, skip silently if there is
     * no row or no listener, then cast the payload to the class TicketListBuilder stored for this
     * row type and pass it on. A payload of any other class makes the cast throw
     * ClassCastException.
     */
    private void onTicketClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            listener.onTicketClicked((Ticket) item.getPayload());
        }
    }

    private void onAddonClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            // Addon rows are reported through onBusTicketClicked.
            listener.onBusTicketClicked((Addon) item.getPayload());
        }
    }

    private void onTodClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            listener.onTodTicketClicked((TodTicket) item.getPayload());
        }
    }

    private void onGooglePayClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            listener.onGooglePayTicketClicked((GooglePayTicket) item.getPayload());
        }
    }

    private void onActionListClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            listener.onActionListTicketClicked((ActionListTicket) item.getPayload());
        }
    }

    private void onDirectFulfillmentClicked(TicketViewHolder holderTicketItem, View v) {
        TicketListItem item = itemAt(holderTicketItem);
        if (item != null && listener != null) {
            listener.onDirectFulfillmentTicketClicked(
                    (DirectFulfillmentTicket) item.getPayload());
        }
    }

    /**
     * Can be replaced or cleared with null at any time, because each click reads the field when it
     * happens.
     */
    public void setListener(TicketListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws only row 0, which TicketListBuilder always fills with the refresh header, so that
     * header can be rebound from its timestamp without rebuilding the list.
     */
    public void refreshHeader() {
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
