/*
 * Reports the choice of an outward or a return train as a named analytics event. Each call passes
 * the injected context and a fixed event name to the analytics helper.
 */
package caltatec;

import android.content.Context;

import app.tracking.AnalyticsHelper;

import javax.inject.Inject;

public class CaltaTecTracker implements ApptentiveTracking {

    private AnalyticsHelper tracker;
    private Context context;

    @Inject
    public CaltaTecTracker(AnalyticsHelper tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void trackOutwardTrainSelected() {
        tracker.trackEvent(context, "outwardTrainSelected");
    }

    @Override
    public void trackReturnTrainSelected() {
        tracker.trackEvent(context, "returnTrainSelected");
    }
}
