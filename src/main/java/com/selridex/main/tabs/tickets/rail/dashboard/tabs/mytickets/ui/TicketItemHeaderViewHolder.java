package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.view.View;
import android.widget.TextView;

import app.wallet3.TicketViewHolder;

import com.avantiwestcoast.R;

/**
 * A section heading of the wallet list; the payload is the heading's string resource id.
 */
public class TicketItemHeaderViewHolder extends TicketViewHolder<Integer> {

    private final TextView headerTitle;

    public TicketItemHeaderViewHolder(View itemView) {
        super(itemView, null, null);
        headerTitle = itemView.findViewById(R.id.ticketHeaderTitle);
    }

    @Override
    public void bind(Integer titleResId) {
        headerTitle.setText(titleResId);
    }
}
