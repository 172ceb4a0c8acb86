/*
 * Analytics contract for the settings screen: the screen view plus three button-click events.
 */
package app.settings;

import app.analytics.factory.AnalyticsScreen;

public interface SettingsScreen extends AnalyticsScreen {

    void trackClearRecentSearches();

    void trackFeedbackClick();

    void trackContactServicesClick();

}
