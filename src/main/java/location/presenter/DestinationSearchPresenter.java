/*
 * Sends two analytics signals for a location choice screen. A screen view goes through the tracker
 * under a fixed screen name. Each selection sends a "destination_search" event through the
 * analytics logger, with the chosen location under the key "location_set".
 */
package location.presenter;

import android.os.Bundle;

import app.analytics.Tracker2;
import analytics.AnalyticsLogger;
import app.analytics3.ScreenView;

import java.util.HashMap;

public class DestinationSearchPresenter implements DestinationSearchView {

    private final AnalyticsLogger analytics;
    private final Tracker2 tracker;

    public DestinationSearchPresenter(AnalyticsLogger analytics, Tracker2 tracker) {

        this.analytics = analytics;
        this.tracker = tracker;
    }

    @Override
    public void trackScreenView() {
        // The screen name is a fixed literal, so every call reports the same screen regardless of
        // state.
        ScreenView screenView = ScreenView.builder()
                .setScreenName("settings_first_bus_region_selection_screen")
                .build();
        tracker.trackScreen(screenView);
    }

    @Override
    public void onLocationSelected(String location) {

        new HashMap<String, Object>() {{
            put("location_set", location);
        }};

        // Bundle.putString accepts null, so a null location is logged as a null value under
        // "location_set" rather than failing.
        Bundle bundle = new Bundle();
        bundle.putString("location_set", location);

        analytics.logEvent("destination_search", bundle);
    }

}
