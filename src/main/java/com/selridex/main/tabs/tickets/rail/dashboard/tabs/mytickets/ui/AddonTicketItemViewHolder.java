/*
 * Fills a bus add-on row from an Addon: the description and region go straight into two text
 * views, and the ready-to-use window is formatted into one range string.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.view.View;
import android.widget.TextView;

import app.wallet3.TicketViewHolder;

import com.avantiwestcoast.R;
import com.selridex.app.model.Addon;


/**
 * A bus add-on row: its ticket type, its region and the period it is ready to use in.
 */
public class AddonTicketItemViewHolder extends TicketViewHolder<Addon> {

    private final TextView ticketType;
    private final TextView ticketRegion;
    private final TextView ticketDate;

    public AddonTicketItemViewHolder(View itemView) {
        super(itemView, null, null);
        ticketType = itemView.findViewById(R.id.ticketType);
        ticketRegion = itemView.findViewById(R.id.ticketRegion);
        ticketDate = itemView.findViewById(R.id.ticketDate);
    }

    @Override
    public void bind(Addon addon) {
        ticketType.setText(addon.getTicketTypeDescription());
        ticketRegion.setText(addon.getRegion());
        // Unlike WalletRowText.setValidity, this always builds the two-part range, so a missing
        // end date gives an empty second part instead of a single day.
        ticketDate.setText(itemView.getContext().getString(R.string.tickets_journey_from_to,
                WalletRowText.formatDate(addon.getReadyToUseFrom()),
                WalletRowText.formatDate(addon.getReadyToUseTo())));
    }
}
