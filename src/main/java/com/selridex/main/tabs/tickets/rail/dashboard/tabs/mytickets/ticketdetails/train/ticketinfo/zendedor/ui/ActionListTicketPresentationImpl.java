/*
 * Fills an action-list ticket's booking reference and fare name into a view captured in
 * onViewCreated. showActionListTicket does nothing before onViewCreated has run. Each text view is
 * looked up on every call and skipped if the layout lacks it.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.zendedor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;

import javax.inject.Inject;

import app.ticketinfo.ActionListTicketInteractor;
import app.zendedor.ActionListTicketView;

/**
 * Shows one action-list ticket in the detail screen: its booking reference and fare name, in
 * the view handed over by onViewCreated.
 */
public class ActionListTicketPresentationImpl implements ActionListTicketView {

    private final ActionListTicketInteractor interactor;
    private View view;

    @Inject
    public ActionListTicketPresentationImpl(ActionListTicketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This view is kept for every later showActionListTicket call.
        this.view = view;
    }

    @Override
    public void showActionListTicket(ActionListTicket actionListTicket) {
        // If called before onViewCreated, the ticket is dropped rather than shown later.
        if (view == null) {
            return;
        }
        TextView bookingReference = view.findViewById(R.id.booking_reference);
        // findViewById returns null when the layout has no such id, so each field is set only if
        // present.
        if (bookingReference != null) {
            bookingReference.setText(actionListTicket.getBookingReference());
        }
        TextView ticketType = view.findViewById(R.id.ticketType);
        if (ticketType != null) {
            ticketType.setText(actionListTicket.getFareName());
        }
    }
}
