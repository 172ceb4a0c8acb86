package app.tracking2;

import javax.inject.Inject;
import android.content.Context;

import app.analytics.AnalyticsHelper;

/**
 * Class which tracks when a user exits the full map view of the 'Stops Near Me' feature.
 */
public class FullViewExitTracker implements Navigator {
    private AnalyticsHelper analyticsHelper;
    private Context context;

    @Inject
    public FullViewExitTracker(AnalyticsHelper analyticsHelper, Context context) {
        this.analyticsHelper = analyticsHelper;
        this.context = context;
    }

    /**
     * Each call sends one StopsNearMeFullViewExit event, using the context captured at
     * construction.
     */
    @Override
    public void trackExit() {
        analyticsHelper.trackEvent(context, "StopsNearMeFullViewExit");
    }
}
