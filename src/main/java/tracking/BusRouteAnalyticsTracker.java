/*
 * Sends one fixed analytics event each time a bus route's favourite star is toggled. The tracker
 * is passed in through the constructor.
 */
package tracking;

import javax.inject.Inject;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;

/**
 * Reports the bus calling points screen's favourite toggle through the app tracker.
 */
public class BusRouteAnalyticsTracker implements AnalyticsTracker {

    private final Tracker2 analytics;

    @Inject
    public BusRouteAnalyticsTracker(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackFavouriteToggled() {
        // Starring and unstarring send the same event, because no favourite state reaches this
        // method.
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory("Bus calling points")
                .setAction("Favourite toggled")
                .setLabel("Star to favourite a bus route")
                .build());
    }
}
