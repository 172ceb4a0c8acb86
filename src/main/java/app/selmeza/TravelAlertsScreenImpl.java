/*
 * Each trackScreenView call builds a ScreenView named travel_alerts_view and passes it to the
 * Tracker2 given to the constructor.
 */
package app.selmeza;

import app.analytics.Tracker2;
import app.analytics3.ScreenView;

public class TravelAlertsScreenImpl implements TravelAlertsScreen {

    private Tracker2 analytics;

    public TravelAlertsScreenImpl(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreenView() {
        ScreenView screenView = ScreenView.builder()
                .setScreenName("travel_alerts_view")
                .build();
        analytics.trackScreen(screenView);
    }

}
