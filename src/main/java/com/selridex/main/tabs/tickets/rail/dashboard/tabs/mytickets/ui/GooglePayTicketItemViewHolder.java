/*
 * Binds a ticket saved to the pay wallet into a wallet row, using the same view set and bind order
 * as the other ticket rows. The constructor resolves each view once and builds the overlay list
 * and its two-label subset. Bind settles the label visibility, runs the base-class image, click,
 * expired and booking steps, then writes the fare, stations and validity.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.FeatureConfig;
import app.config.FlavourProvider;
import app.wallet3.TicketViewHolder;

import com.avantiwestcoast.R;
import com.selridex.app.model.TicketState;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;

import java.util.Arrays;
import java.util.List;

/**
 * A ticket saved to the phone's pay wallet: fare, stations and validity. It is built without a
 * refund policy, so no refund text is shown.
 */
public class GooglePayTicketItemViewHolder extends TicketViewHolder<GooglePayTicket> {

    private final ImageView ticketIcon;
    private final TextView ticketType;
    private final TextView ticketOrigin;
    private final TextView ticketDestination;
    private final TextView ticketDate;
    private final TextView ticketOrderStatus;
    private final TextView ticketBookingReference;
    private final List<View> viewsForOpacityExpired;
    private final List<View> viewsExcludedForOpacity;

    public GooglePayTicketItemViewHolder(View itemView, FlavourProvider settings) {
        // The third base-class argument is null here, while the Tod and direct-fulfilment holders
        // pass a FeatureConfig.
        super(itemView, settings, null);
        ticketIcon = itemView.findViewById(R.id.ticketIcon);
        ticketType = itemView.findViewById(R.id.ticketType);
        ticketOrigin = itemView.findViewById(R.id.ticketOrigin);
        ticketDestination = itemView.findViewById(R.id.ticketDestination);
        ticketDate = itemView.findViewById(R.id.ticketDate);
        ticketOrderStatus = itemView.findViewById(R.id.ticketOrderStatus);
        ticketBookingReference = itemView.findViewById(R.id.ticketBookingReference);
        // Same eight views in the same order as the other ticket rows; the icon container is
        // looked up only for this list.
        viewsForOpacityExpired = Arrays.asList(ticketDate, ticketType, ticketOrigin,
                ticketDestination, itemView.findViewById(R.id.ticketIconContainer),
                ticketOrderStatus, ticketIcon, ticketBookingReference);
        viewsExcludedForOpacity = Arrays.asList(ticketOrderStatus, ticketBookingReference);
    }

    @Override
    public void bind(GooglePayTicket ticket) {
        // Hidden first for live tickets; the apply calls below may show them again.
        if (!TicketState.EXPIRED.equals(ticket.getState())) {
            ticketBookingReference.setVisibility(View.GONE);
            ticketOrderStatus.setVisibility(View.GONE);
        }
        resetViews(viewsForOpacityExpired);
        applyOverlays(viewsForOpacityExpired, viewsExcludedForOpacity, ticket);
        applyImage(ticketIcon, ticket, R.drawable.ic_eticket_logo);
        applyClickable(ticket);
        // No refund step runs for this row type, so only the expired and booking steps write to
        // the two labels, in that order.
        applyExpiredText(ticketBookingReference, ticketOrderStatus, ticket);
        applyBookingText(ticketBookingReference, ticketOrderStatus, ticket);
        ticketType.setText(ticket.getFareName());
        ticketOrigin.setText(ticket.getDepartureLocation());
        ticketDestination.setText(ticket.getArrivalLocation());
        // Both dates go through WalletRowText.formatDate, so a null or empty value gives an empty
        // part.
        WalletRowText.setValidity(ticketDate, ticket.getValidFrom(), ticket.getValidTo());
    }
}
