package app.dalrenia.map;

import mappresenter.CallingPointMapPresenter;
import app.tracking.LocationPermissionHelper;
import mapanalytics.AnalyticsTracker;
import app.permissions.Analytics2;

/**
 * Sets each injected field of DalreNiaMapFragment directly. Those fields are package-private,
 * so this class must stay in the same package.
 */
public final class DalreNiaMapFragmentInjector {
    public static void injectPresenter(DalreNiaMapFragment dalreNiaMapFragment, CallingPointMapPresenter dalreNiaMapPresenter) {
        dalreNiaMapFragment.presenter = dalreNiaMapPresenter;
    }

    /**
     * The Analytics2 instance is stored as locationTracker, which the fragment uses for permission
     * checks and requests.
     */
    public static void injectLocationTracker(DalreNiaMapFragment dalreNiaMapFragment, Analytics2 analytics) {
        dalreNiaMapFragment.locationTracker = analytics;
    }

    public static void injectLocationHelper(DalreNiaMapFragment dalreNiaMapFragment, LocationPermissionHelper locationPermissionHelper) {
        dalreNiaMapFragment.permissionHelper = locationPermissionHelper;
    }

    public static void injectMapAnalytics(DalreNiaMapFragment dalreNiaMapFragment, AnalyticsTracker analyticsTracker) {
        dalreNiaMapFragment.mapAnalytics = analyticsTracker;
    }
}
