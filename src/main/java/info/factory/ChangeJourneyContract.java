package info.factory;

import app.analytics.Tracker2;
import app.analytics3.ScreenView;
import info.analytics.InfoTracker;

/**
 * The Info tab's analytics: one screen view each time the tab is shown.
 */
public class ChangeJourneyContract implements InfoTracker {

    private final Tracker2 tracker;

    public ChangeJourneyContract(Tracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackScreenView() {
        tracker.trackScreen(ScreenView.builder().setScreenName("info_screen").build());
    }
}
