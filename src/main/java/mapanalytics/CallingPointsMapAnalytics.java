package mapanalytics;

import javax.inject.Inject;

import app.analytics.Tracker2;
import app.analytics3.ScreenView;

/**
 * Reports the bus calling points map's screen view through the app tracker.
 */
public class CallingPointsMapAnalytics implements AnalyticsTracker {

    private final Tracker2 analytics;

    @Inject
    public CallingPointsMapAnalytics(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void track() {
        analytics.trackScreen(ScreenView.builder().setScreenName("bus_calling_points_map").build());
    }
}
