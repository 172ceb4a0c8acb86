/*
 * Sends settings analytics through Tracker2. Each click method builds an AnalyticsEvent with the
 * category Settings and a fixed action and label, then passes it to trackEvent. trackScreenView
 * sends a ScreenView named settings_screen to trackScreen. The class keeps no state other than the
 * tracker, so the methods can be called in any order and each call sends one item.
 */
package app.settings;

import javax.inject.Inject;
import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

public class SettingsScreenImpl implements SettingsScreen {

    private Tracker2 analytics;

    @Inject
    public SettingsScreenImpl(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackClearRecentSearches() {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.builder()
                .setCategory("Settings")
                .setAction("Clear Recent Searches")
                .setLabel("Button to clear recent searches in the app")
                .build();
        analytics.trackEvent(analyticsEvent);
    }

    @Override
    public void trackContactServicesClick() {
        // The reported action does not match the method name: contact services clicks are sent as
        // Contact Customer Services.
        AnalyticsEvent analyticsEvent = AnalyticsEvent.builder()
                .setCategory("Settings")
                .setAction("Contact Customer Services")
                .setLabel("Button to trigger Apptentive Message Centre")
                .build();
        analytics.trackEvent(analyticsEvent);
    }

    @Override
    public void trackFeedbackClick() {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.builder()
                .setCategory("Settings")
                .setAction("Feedback and suggestions")
                .setLabel("Button to trigger Apptentive Feedback and suggestions form")
                .build();
        analytics.trackEvent(analyticsEvent);
    }

    @Override
    public void trackScreenView() {
        ScreenView screenView = ScreenView.builder()
                .setScreenName("settings_screen")
                .build();
        analytics.trackScreen(screenView);
    }

}
