/*
 * Turns each departure board analytics call into one Tracker2 report: the screen view as a named
 * ScreenView, every other call as an event under a single fixed category with its own action and
 * label.
 */
package app.stops;

import javax.inject.Inject;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

/**
 * Reports the bus stop live departures screen through the app tracker.
 */
public class StopsSource implements AnalyticsTracker {

    private static final String CATEGORY = "Bus departure board";

    private final Tracker2 analytics;

    @Inject
    public StopsSource(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreenView() {
        analytics.trackScreen(ScreenView.builder().setScreenName("bus_departure_board").build());
    }

    @Override
    public void trackLineSet(boolean lineSet) {
        // The boolean becomes the label text "true" or "false".
        track("Line set", String.valueOf(lineSet));
    }

    @Override
    public void trackTimeFilter(boolean timeFiltered) {
        track("Time filter", String.valueOf(timeFiltered));
    }

    @Override
    public void trackFavouriteToggle() {
        // The label is fixed, so the event does not say whether the stop was starred or unstarred.
        track("Favourite toggled", "Star to favourite a bus stop");
    }

    @Override
    public void trackJourneyClick() {
        track("Journey clicked", "Button to plan a journey from this stop");
    }

    /**
     * A fresh event is built per call, and all four event kinds share CATEGORY.
     */
    private void track(String action, String label) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory(CATEGORY)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
