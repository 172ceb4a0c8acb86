package app.stops;

import app.analytics.factory.AnalyticsScreen;

/**
 * Analytics of the bus stop live departures screen: its screen view, whether it was opened for a
 * line, the time filter in use, the favourite star and the journey button.
 */
public interface AnalyticsTracker extends AnalyticsScreen {
    void trackLineSet(boolean lineSet);

    void trackTimeFilter(boolean timeFiltered);

    void trackFavouriteToggle();

    void trackJourneyClick();
}
