package permissions;

import android.content.Context;

import javax.inject.Inject;

import app.permissions.Analytics2;

/**
 * The route details screen's location permission helper as its graph builds it
 * (RouteDetailsModule hands it out as Analytics2).
 */
public class AnalyticsImpl extends Analytics2 {

    @Inject
    public AnalyticsImpl(Context context) {
        super(context);
    }
}
