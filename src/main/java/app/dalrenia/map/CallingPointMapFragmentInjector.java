/*
 * Writes each of a CallingPointMapFragment's dependencies straight into its field, one static
 * method per field. The methods share no state and can be called in any order.
 */
package app.dalrenia.map;

import mappresenter.CallingPointMapPresenter;
import app.tracking.LocationPermissionHelper;
import mapanalytics.AnalyticsTracker;
import app.permissions.Analytics2;

public final class CallingPointMapFragmentInjector {
    public static void injectPresenter(CallingPointMapFragment callingPointMapFragment, CallingPointMapPresenter callingPointMapPresenter) {
        callingPointMapFragment.presenter = callingPointMapPresenter;
    }

    /**
     * The permissions package's Analytics2 is stored in the field named locationTracker.
     */
    public static void injectLocationTracker(CallingPointMapFragment callingPointMapFragment, Analytics2 analytics) {
        callingPointMapFragment.locationTracker = analytics;
    }

    public static void injectLocationHelper(CallingPointMapFragment callingPointMapFragment, LocationPermissionHelper locationPermissionHelper) {
        callingPointMapFragment.permissionHelper = locationPermissionHelper;
    }

    /**
     * This tracker is separate from the one stored by injectLocationTracker.
     */
    public static void injectMapAnalytics(CallingPointMapFragment callingPointMapFragment, AnalyticsTracker analyticsTracker) {
        callingPointMapFragment.mapAnalytics = analyticsTracker;
    }
}
