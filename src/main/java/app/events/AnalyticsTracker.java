package app.events;

import android.content.Context;

import javax.inject.Inject;

import app.permissions.Analytics2;

/**
 * The search screens' location permission helper as their graph builds it (ActivityModule hands
 * it out as Analytics2).
 */
public class AnalyticsTracker extends Analytics2 {

    @Inject
    public AnalyticsTracker(Context context) {
        super(context);
    }
}
