/*
 * Sends search-screen analytics through Tracker2: a screen view for the departures search screen,
 * and an event when a recent station search is tapped. Each call builds a fresh ScreenView or
 * AnalyticsEvent from fixed strings and passes it to the tracker; the tracker is the only state
 * held.
 */
package search;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

public class SearchTracker implements RecentSearchesListener {

    private final Tracker2 tracker;

    public SearchTracker(final Tracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackScreenView() {
        final ScreenView recentSearchScreen =
                ScreenView.builder()
                        .screenName("departures_search_departures_boards")
                        .build();
        tracker.trackScreen(recentSearchScreen);
    }

    @Override
    public void onRecentSearchTapped() {
        AnalyticsEvent event = AnalyticsEvent.builder()
                .category("Search")
                .action("Tap on a recent Station Searches in search drop down")
                .label("Quick access to recently searched stations in the drop down menu of the station search field")
                .build();
        tracker.trackEvent(event);
    }
}
