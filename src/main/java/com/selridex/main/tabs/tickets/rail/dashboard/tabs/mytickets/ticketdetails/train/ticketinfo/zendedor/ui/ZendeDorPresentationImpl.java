package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.zendedor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ZendeDor;

import javax.inject.Inject;

import app.ticketinfo.ZendeDorInteractor;
import app.zendedor.ZendeDorView;

/**
 * Shows one action-list ticket in the detail screen: its booking reference and fare name, in
 * the view handed over by onViewCreated.
 */
public class ZendeDorPresentationImpl implements ZendeDorView {

    private final ZendeDorInteractor interactor;
    private View view;

    @Inject
    public ZendeDorPresentationImpl(ZendeDorInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view = view;
    }

    @Override
    public void showZendeDor(ZendeDor zendeDor) {
        if (view == null) {
            return;
        }
        TextView bookingReference = view.findViewById(R.id.booking_reference);
        if (bookingReference != null) {
            bookingReference.setText(zendeDor.getBookingReference());
        }
        TextView ticketType = view.findViewById(R.id.ticketType);
        if (ticketType != null) {
            ticketType.setText(zendeDor.getFareName());
        }
    }
}
