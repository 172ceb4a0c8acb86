/*
 * Binds an Addon to the bus ticket details layout. init must run first: it finds every view under
 * root, installs the toolbar as the activity's action bar with an up arrow, and routes the
 * toolbar's navigation click to onBack. showTicket then fills the fields that init looked up.
 * Dates arrive as server strings, and formatDate turns each one into a day, or into empty text
 * when the date is missing.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.avantiwestcoast.R;
import com.selridex.app.model.Addon;

import java.util.Date;

import javax.inject.Inject;

import busticketpresentation.BusTicketDetailsPresentation;
import date.DateFormatter;

/**
 * The bus add-on's details under a toolbar titled with its ticket type.
 */
public class BusTicketDetailsPresentationImpl implements BusTicketDetailsPresentation {

    /**
     * This is the activity whose support action bar is replaced by the toolbar in init.
     */
    private final AppCompatActivity activity;

    /**
     * These fields stay null until init runs, and showTicket relies on them.
     */
    private Toolbar toolbar;
    private TextView ticketType;
    private TextView region;
    private TextView ageGroup;
    private TextView passenger;
    private TextView validity;
    private TextView purchased;

    @Inject
    public BusTicketDetailsPresentationImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init(View root, Runnable onBack) {
        toolbar = root.findViewById(R.id.toolbar);
        ticketType = root.findViewById(R.id.busTicketType);
        region = root.findViewById(R.id.busTicketRegion);
        ageGroup = root.findViewById(R.id.busTicketAgeGroup);
        passenger = root.findViewById(R.id.busTicketPassenger);
        validity = root.findViewById(R.id.busTicketValidity);
        purchased = root.findViewById(R.id.busTicketPurchased);
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check. The navigation listener below is
        // set either way.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Up clicks go straight to onBack and not through the activity's options menu.
        toolbar.setNavigationOnClickListener(v -> onBack.run());
    }

    @Override
    public void showTicket(Addon addon) {
        // The ticket type description serves as both the toolbar title and the first detail line.
        toolbar.setTitle(addon.getTicketTypeDescription());
        ticketType.setText(addon.getTicketTypeDescription());
        region.setText(addon.getRegion());
        ageGroup.setText(addon.getAgeGroup());
        // The passenger row is set visible or gone on every call, depending on whether there is a
        // passenger with a full name.
        if (addon.getPassenger() != null && addon.getPassenger().getFullName() != null) {
            passenger.setText(addon.getPassenger().getFullName());
            passenger.setVisibility(View.VISIBLE);
        } else {
            passenger.setVisibility(View.GONE);
        }
        // Both dates fill one template. A missing date leaves its slot as empty text rather than
        // failing.
        validity.setText(activity.getString(R.string.tickets_journey_from_to,
                formatDate(addon.getReadyToUseFrom()), formatDate(addon.getReadyToUseTo())));
        purchased.setText(activity.getString(R.string.bus_ticket_purchased_on,
                formatDate(addon.getPurchased())));
    }

    /** A server date-time as a day; an empty text when there is none. */
    private static String formatDate(String serverDate) {
        // Null and empty strings return early and are never parsed.
        if (serverDate == null || serverDate.isEmpty()) {
            return "";
        }
        // The string is parsed to millis, wrapped in a Date and formatted with
        // VALIDITY_DATE_FORMAT.
        return DateFormatter.format(new Date(DateFormatter.parseMillis(serverDate)),
                DateFormatter.VALIDITY_DATE_FORMAT);
    }
}
