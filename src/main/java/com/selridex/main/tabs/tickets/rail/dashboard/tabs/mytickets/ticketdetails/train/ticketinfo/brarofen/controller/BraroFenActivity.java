/*
 * This screen injects its presenter, asks the presenter to check Google Pay, and acts as the
 * presenter's view. When Google Pay cannot be used, the presenter calls showGooglePayUnavailable,
 * which shows a long toast and closes the screen.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.avantiwestcoast.R;
import com.selridex.app.App;

import javax.inject.Inject;

import brarofen.GooglePayTicketModule;
import googlepaypresentation.GooglePayTicketPresentation;
import googlepayview.GooglePayTicketView;

/**
 * Google Pay ticket info screen; it is its own view.
 */
public class BraroFenActivity extends AppCompatActivity implements GooglePayTicketView {

    @Inject
    GooglePayTicketPresentation presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onViewReady, because presenter is null until it runs.
        App.getInstance().getComponent().bindSubcomponent20(new GooglePayTicketModule(this)).inject(this);
        presenter.onViewReady();
    }

    @Override
    public void showGooglePayUnavailable() {
        Toast.makeText(this, R.string.brarofen_google_pay_unavailable, Toast.LENGTH_LONG).show();
        // The toast keeps showing after finish, so the message outlives the screen.
        finish();
    }
}
