/*
 * Displays a summary of one ticket service. start() stores the service in a static field and then
 * launches the screen. initViews() injects the JourneySummaryView through a subcomponent.
 * onCreate() inflates the layout and passes the decor view and that service to the view, which
 * reports closing through close().
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.selvodor.TicketService;

import app.base.BaseActivity;
import summarycontract.JourneySummaryListener;
import app.journey.JourneyModule;
import app.galnetor.JourneySummaryView;

import javax.inject.Inject;

public class GalneTorActivity extends BaseActivity implements JourneySummaryListener {

    // Handed over statically instead of through the intent extras
    private static TicketService ticketService;

    @Inject
    JourneySummaryView view;

    public static void start(Context context, TicketService ticketService) {
        Intent intent = new Intent(context, GalneTorActivity.class);
        // Assigned before startActivity, so the value is in place by the time onCreate reads it.
        GalneTorActivity.ticketService = ticketService;
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        App.getInstance().getComponent()
                .bindSubcomponent18(new JourneyModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored service there is nothing to show, so the screen finishes before inflating
        // the layout or touching the view.
        if (ticketService == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_journey_summary);
        view.onViewCreated(getWindow().getDecorView(), savedInstanceState);
        view.showTicketService(ticketService);
    }

    @Override
    public void close() {
        finish();
    }
}
