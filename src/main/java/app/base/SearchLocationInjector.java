/*
 * Static setters for SearchLocationActivity's five @Inject fields, one setter each, storing the
 * given value as is. They must run before SearchLocationActivity.onCreate calls super.onCreate,
 * because that call reaches initViews, which uses locationPermissions, and onCreate then uses
 * presenter.
 */
package app.base;

import app.location.LocationManager;
import app.navigation.SearchPresentationView;
import app.permissions.Analytics2;
import app.tracking.LocationPermissionHelper;

import com.selridex.app.persistence.PreferencesManager;

public final class SearchLocationInjector {
  public static void setSearchTracker(SearchLocationActivity instance,
      LocationPermissionHelper searchTracker) {
    instance.searchTracker = searchTracker;
  }

  public static void setLocationManager(SearchLocationActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void setLocationPermissions(SearchLocationActivity instance,
      Analytics2 locationPermissions) {
    instance.locationPermissions = locationPermissions;
  }

  public static void setPreferences(SearchLocationActivity instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  public static void setPresenter(SearchLocationActivity instance,
      SearchPresentationView presenter) {
    instance.presenter = presenter;
  }
}
