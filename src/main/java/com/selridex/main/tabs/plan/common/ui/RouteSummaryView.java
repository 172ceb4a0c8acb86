/*
 * Builds two text lines from a Route on each setRoute call: departure and arrival times with an
 * optional duration, and the step modes joined by " > ". setBusReplacementEnabled is read only
 * inside setRoute, so it affects the next route set, not the text already shown.
 */
package com.selridex.main.tabs.plan.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;

import date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A route in one glance: its departure and arrival times with the duration, and the modes of its
 * steps in order. With bus replacement on, a step run by a replacement bus shows as "bus".
 */
public class RouteSummaryView extends LinearLayout {

    private final TextView timesView;
    private final TextView stepsView;
    private boolean busReplacementEnabled;

    public RouteSummaryView(Context context) {
        this(context, null);
    }

    public RouteSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the times line sits above the modes line in the order the two views are
        // added.
        setOrientation(VERTICAL);
        timesView = new TextView(context);
        stepsView = new TextView(context);
        addView(timesView);
        addView(stepsView);
    }

    public void setBusReplacementEnabled(boolean busReplacementEnabled) {
        this.busReplacementEnabled = busReplacementEnabled;
    }

    public void setRoute(Route route) {
        Route.RouteAttributes attributes = route.getAttributes();
        StringBuilder times = new StringBuilder();
        // Both times use DateFormatter.TIME_FORMAT and are joined by " - ". The duration is
        // appended in brackets only when it is not null.
        times.append(DateFormatter.format(attributes.getDepartureTime(), DateFormatter.TIME_FORMAT)).append(" - ")
                .append(DateFormatter.format(attributes.getArrivalTime(), DateFormatter.TIME_FORMAT));
        if (attributes.getDuration() != null) {
            times.append(" (").append(attributes.getDuration()).append(')');
        }
        timesView.setText(times);

        List<String> modes = new ArrayList<>();
        for (Step step : attributes.getSteps()) {
            // A replacement's type is used as given, not lowercased. For example, steps with modes
            // "TRAIN" and "WALK", where the first has a replacement of type "bus", give "bus >
            // walk". A replacement with a null type falls back to the step's own mode.
            if (busReplacementEnabled && step.hasReplacement() && step.getReplacement().getType() != null) {
                modes.add(step.getReplacement().getType());
            } else if (step.getMode() != null) {
                modes.add(step.getMode().toLowerCase());
            }
        }
        // Steps with neither a usable replacement nor a mode are skipped, and a route with no
        // steps shows empty text.
        stepsView.setText(android.text.TextUtils.join(" > ", modes));
    }
}
