/*
 * Static setters that each assign one injected field of a DashboardFragment, so a caller in the
 * same package can fill those package-private fields directly. There is one setter per @Inject
 * field, and each stores its value without any check, so a null argument leaves that field null.
 * No setter reads another field, so the order of calls does not matter. This class must stay in
 * the fragment's package to reach the fields.
 */
package app.dashboard;

import app.tracking2.Navigator;
import app.analytics.TravelAnalytics;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;

import config.ConfigManager;
import journeyplanner.JourneyPlanner;
import search.SearchView2;
import dashboardui.DashboardPresentation;
import app.tracking.LocationPermissionHelper;
import app.permissions.Analytics2;
import parentfragment.ParentFragment;

public final class DashboardFragmentInjector {
    public static void setLocationHelper(DashboardFragment instance, TravelAnalytics locationHelper) {
        instance.locationHelper = locationHelper;
    }

    public static void setNavigator(DashboardFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void setFeatureFlags(DashboardFragment instance, ConfigManager featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setAnalyticsTracker(DashboardFragment instance, JourneyPlanner analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setLocationPermissionHelper(DashboardFragment instance, LocationPermissionHelper locationPermissionHelper) {
        instance.locationPermissionHelper = locationPermissionHelper;
    }

    public static void setMapPresenter(DashboardFragment instance, SearchView2 mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }

    /**
     * Setting this field does not attach the helper to the fragment; DashboardFragment.inject
     * calls attach only after its own injection.
     */
    public static void setPermissionsHelper(DashboardFragment instance, Analytics2 permissionsHelper) {
        instance.permissionsHelper = permissionsHelper;
    }

    public static void setSearchPresenter(DashboardFragment instance, ParentFragment searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }

    public static void setPreferencesManager(DashboardFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    /**
     * This must be set before the view is created, because onViewCreated calls init on it straight
     * away.
     */
    public static void setDashboardPresenter(DashboardFragment instance, DashboardPresentation dashboardPresenter) {
        instance.dashboardPresenter = dashboardPresenter;
    }

    public static void setSecureStorageManager(DashboardFragment instance, SecureStorageManager secureStorageManager) {
        instance.secureStorageManager = secureStorageManager;
    }
}
