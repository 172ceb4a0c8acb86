/*
 * Turns the screen's three calls into tracker hits: a screen view named bus_services_search, and
 * two events that share one category, are told apart by action, and are each labelled with the
 * line passed in.
 */
package app.analytics;

import javax.inject.Inject;

import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

/**
 * Reports the bus services search screen through the app tracker.
 */
public class AnalyticsImpl implements Analytics2 {

    /**
     * Both events use this category, so reports group searches together with selections.
     */
    private static final String CATEGORY = "Bus services";

    private final Tracker2 analytics;

    @Inject
    public AnalyticsImpl(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreenView() {
        analytics.trackScreen(ScreenView.builder().setScreenName("bus_services_search").build());
    }

    @Override
    public void trackSearch(String line) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory(CATEGORY).setAction("Search").setLabel(line).build());
    }

    @Override
    public void trackServiceSelected(String line) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory(CATEGORY).setAction("Service selected").setLabel(line).build());
    }
}
