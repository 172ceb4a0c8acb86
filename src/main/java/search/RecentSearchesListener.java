package search;

import app.analytics.factory.AnalyticsScreen;

/**
 * Extends AnalyticsScreen, so implementers also provide trackScreenView.
 */
public interface RecentSearchesListener extends AnalyticsScreen {

    /**
     * Called when the user taps on a recent station search
     */
    void onRecentSearchTapped();

}
