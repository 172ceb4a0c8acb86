/*
 * Hosts the bus add-on details screen. startForResult puts the Addon into the intent. onCreate
 * sets the layout, injects the presenter through the app component, and hands the presenter the
 * content root and the Addon. The activity is also the view, so the presenter ends the screen
 * through close().
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.Addon;

import javax.inject.Inject;

import app.di.busticketdetails.BusTicketDetailsModule;
import busticketpresenter.BusTicketDetailsPresenter;
import busticketview.BusTicketDetailsView;

/**
 * Shows one bus add-on ticket from the wallet, handed over in the intent.
 */
public class BusTicketDetailsActivity extends AppCompatActivity implements BusTicketDetailsView {

    /**
     * startForResult writes under this key and onCreate reads it back with getParcelableExtra.
     */
    private static final String EXTRA_ADDON = "bus_ticket_addon";

    /**
     * This is set by injectActivity in onCreate and is null before that.
     */
    @Inject
    BusTicketDetailsPresenter presenter;

    /** Opens the screen for the addon; the fragment gets requestCode back when it closes. */
    public static void startForResult(Fragment fragment, int requestCode, Addon addon) {
        Intent intent = new Intent(fragment.requireContext(), BusTicketDetailsActivity.class);
        intent.putExtra(EXTRA_ADDON, addon);
        // The result goes back to the fragment's onActivityResult with this requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the presenter looks up views under
        // android.R.id.content.
        setContentView(R.layout.activity_bus_ticket_details);
        App.getInstance().getComponent()
                .bindSubcomponent22(new BusTicketDetailsModule(this))
                .injectActivity(this);
        // This is null when the activity was started without the extra, and it is passed on as is.
        Addon addon = getIntent().getParcelableExtra(EXTRA_ADDON);
        presenter.onViewCreated(findViewById(android.R.id.content), addon);
    }

    @Override
    public void close() {
        // No result is set before finishing, so the caller receives RESULT_CANCELED.
        finish();
    }
}
