/*
 * Analytics side of a route-details screen: trackExit logs one fixed event through AnalyticsHelper
 * with the stored Context.
 */
package tracking;

import javax.inject.Inject;
import android.content.Context;

import app.analytics.AnalyticsHelper;

public class JourneyRouteDetailsTracker implements RouteInteractor {

    private AnalyticsHelper analytics;
    private Context context;

    @Inject
    public JourneyRouteDetailsTracker(AnalyticsHelper analytics, Context context) {
        this.analytics = analytics;
        this.context = context;
    }

    @Override
    public void trackExit() {
        // Each exit logs the same fixed event name.
        analytics.trackEvent(context, "journeyRouteDetailsExit");
    }

}
