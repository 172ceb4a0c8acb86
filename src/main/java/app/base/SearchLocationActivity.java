/*
 * Base activity for a location search screen that hands a chosen location back to its caller. The
 * static starters put the search type, start text and group-station filter into the intent.
 * onCreate reads them back, lays out activity_search_location, hands the window to the injected
 * presenter, and searches at once when start text is given. On the current-location path, fixes
 * reach lastLocation through onLocationChanged, and useCurrentLocation runs 300 ms after the
 * permission check. Of SearchLocationView's methods, getResultCode, performSearch,
 * isLocationEnabled and isConnected are left to subclasses.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.alerts.ErrorAlertsKt;
import app.location.LocationManager;
import app.navigation.SearchPresentationView;
import app.network.requestsize.ClickTracer;
import app.permissions.Analytics2;
import app.permissions.LocationAware;
import app.tracking.LocationPermissionHelper;
import app.tracking.LocationPermissionListener;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.app.model.search.PlaceDetails;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.net.models.UnsupportedLocationError;
import com.selridex.net.models.UserFriendlyException;

import javax.inject.Inject;

public abstract class SearchLocationActivity extends BaseActivity
    implements
    SearchLocationView,
    LocationPermissionListener,
    LocationAware {

  /**
   * These keys are shared by the starters, onCreate and returnLocation, so the writer and the
   * reader must keep the same strings.
   */
  private static final String EXTRA_SEARCH_TYPE = "search_type";
  private static final String EXTRA_SEARCH_TEXT = "search_text";
  private static final String EXTRA_SEARCH_FILTER_GROUP_STATIONS = "search_filter_group_stations";
  private static final String EXTRA_SEARCH_COLLECT_AT_STATION = "search_is_from_collect_at_station";
  @Inject
  protected LocationManager locationManager;
  @Inject
  protected Analytics2 locationPermissions;
  /**
   * Replaced in onCreate by the search_type extra, which is null when the intent lacks it.
   */
  protected String searchType = "start_location";
  protected String searchText;
  protected boolean filterGroupStations;
  @Inject
  protected SearchPresentationView presenter;
  @Inject
  protected PreferencesManager preferences;
  @Inject
  protected LocationPermissionHelper searchTracker;
  /**
   * Created with the activity on the main thread, so delayed callbacks run there; onDestroy
   * removes any that are still pending.
   */
  private Handler handler = new Handler();
  /**
   * Null until the first fix arrives, and useCurrentLocation returns nothing while it is null.
   */
  private Location lastLocation;

  public static void startSearchActivity(Class targetClass, Activity activity, int requestCode,
      String searchType,
      String startLocation, boolean filterGroupStations, boolean isForCollectAtStation) {
    // The intent is built from the application context but started through the given activity, so
    // the result returns to that activity's onActivityResult.
    final Intent intent = new Intent(activity.getApplicationContext(), targetClass);
    intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
    intent.putExtra(EXTRA_SEARCH_TEXT, startLocation);
    intent.putExtra(EXTRA_SEARCH_FILTER_GROUP_STATIONS, filterGroupStations);
    intent.putExtra(EXTRA_SEARCH_COLLECT_AT_STATION, isForCollectAtStation);

    activity.startActivityForResult(intent, requestCode);
  }

  public static void startSearchFromFragment(Class targetClass, Fragment fragment,
      int requestCode, String searchType, String startLocation) {
    // Filtering is on only for "departure_board"; for example, "start_location" passes false.
    startSearchForResult(targetClass, fragment,
        requestCode,
        searchType, startLocation, "departure_board".equals(searchType));
  }

  public static void startSearchForResult(Class targetClass, Fragment fragment,
      int requestCode,
      String searchType,
      String startLocation, boolean filterGroupStations) {

    // No collect-at-station extra is written, and the result goes to the fragment's
    // onActivityResult.
    final Intent intent = new Intent(fragment.getContext(), targetClass);
    intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
    intent.putExtra(EXTRA_SEARCH_TEXT, startLocation);
    intent.putExtra(EXTRA_SEARCH_FILTER_GROUP_STATIONS, filterGroupStations);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  public void checkLocationPermission() {
    // With both location permissions granted, updates start if location is available, and
    // clearFocusListener runs otherwise. Without them, a rationale for either permission leads to
    // a permission request, and showProgress runs if neither applies.
    if (locationPermissions
        .hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      if (searchTracker.isLocationAvailable()) {
        searchTracker.requestLocationUpdates(this);
      } else {
        presenter.clearFocusListener();
      }
    } else if (locationPermissions.shouldShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        | locationPermissions.shouldShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      locationPermissions.requestPermissions();
    } else {
      presenter.showProgress();
    }
  }

  @Override
  public void returnLocation(FirstGroupLocation location) {
    Intent locationIntent = new Intent();
    // The search type is echoed back so the caller can match the result to the search it started.
    locationIntent.putExtra(EXTRA_SEARCH_TYPE, searchType);
    locationIntent.putExtra("search_location", location);

    setResult(Activity.RESULT_OK, locationIntent);
    finish();
  }

  @Override
  public void onError(Throwable error) {
    if (isFinishing()) {
      return;
    }
    if (error instanceof UserFriendlyException) {
      final UserFriendlyException exception = (UserFriendlyException) error;
      showError2(exception);
    }else if (error instanceof UnsupportedLocationError) {
      ErrorAlertsKt.showTocDialog(this);
    }

    // Runs for every error type, including those that showed no dialog.
    presenter.onPause();
  }

  @Override
  public void onPlaceSelected(PlaceDetails place) {}

  @Override
  public void useCurrentLocation() {
    if (lastLocation != null) {
      // Labelled with the current_location string, which onCreate treats as no query when that
      // label comes back as start text.
      returnLocation(
          FirstGroupLocation.fromLatLng(getString(R.string.current_location), lastLocation.getLatitude(),
              lastLocation.getLongitude()));
    }
  }

  @Override
  public void onBackPressed() {
    // The focus listener is detached before super runs, since BaseActivity's version pops the
    // screen and calls navigator.goBack.
    presenter.detachFocusListener();

    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle) {
    // BaseActivity.onCreate calls initViews, which uses locationPermissions, so the injected
    // fields must be set before this call.
    super.onCreate(bundle);
    setContentView(R.layout.activity_search_location);

    searchType = getIntent().getStringExtra(EXTRA_SEARCH_TYPE);
    searchText = getIntent().getStringExtra(EXTRA_SEARCH_TEXT);
    filterGroupStations = getIntent().getBooleanExtra(EXTRA_SEARCH_FILTER_GROUP_STATIONS, false);

    presenter.showError(searchType);
    presenter.onViewCreated(getWindow().getDecorView(), bundle);

    // Empty text, or text equal to the current_location label, skips the search. For example,
    // relaunching with a result made by useCurrentLocation calls presenter.onStop instead.
    if (!TextUtils.isEmpty(searchText) && !searchText.equals(getString(R.string.current_location))) {
      presenter.setQuery(searchText);
      performSearch(searchText);
    } else {
      presenter.onStop();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    presenter.onCreateOptionsMenu(menu, getMenuInflater());

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Passing null removes every pending callback, so neither 300 ms post can run after the
    // activity is destroyed.
    handler.removeCallbacksAndMessages(null);
    presenter.showEmptyState();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // traceEnd runs on both the normal path and the thrown path. The returned value always comes
    // from super, whatever the presenter did with the item.
    ClickTracer.traceStart(item);
    try {
      presenter.onOptionsItemSelected(item);

      final boolean result = super.onOptionsItemSelected(item);
      ClickTracer.traceEnd();
      return result;
    } catch (Throwable e) {
      ClickTracer.traceEnd();
      throw e;
    }
  }

  @Override
  public void onPause() {
    searchTracker.removeLocationUpdates(this);
    presenter.hideProgress();

    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    locationPermissions.onPermissionResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();

    presenter.attachFocusListener();
  }

  @Override
  public void onSearchResults(FirstGroupLocationResult result) {
    if (isFinishing()) {
      return;
    }
    // getFirstGroupLocations must be non-null here.
    if (result.getFirstGroupLocations().isEmpty()) {
      presenter.onStart();
    } else {
      presenter.onResume();
    }
  }

  @Override
  public void onLocationPermissionRequest() {
    checkLocationPermission();

    // If no fix has arrived within 300 ms, useCurrentLocation finds lastLocation null and returns
    // nothing.
    handler.postDelayed(SearchLocationActivity.this::useCurrentLocationDelayed, 300);
  }

  private void useCurrentLocationDelayed() {

    useCurrentLocation();
  }

  @Override
  public void onLocationRequested() {
    presenter.showProgress();
  }

  @Override
  public boolean isFilterGroupStations() {
    return filterGroupStations;
  }

  @Override
  public void requestPermissionDelayed() {
    handler.postDelayed(SearchLocationActivity.this::requestPermissionDelayed2, 300);

  }

  private void requestPermissionDelayed2() {
    locationPermissions.requestPermissions();
  }

  @Override
  public void onLocationChanged(Location location) {
    this.lastLocation = location;
  }

  /**
   * Called from BaseActivity.onCreate before the framework's onCreate, so registration happens
   * that early.
   */
  @Override
  protected void initViews() {
    locationPermissions.register(this);
  }

  /**
   * Satisfies SearchLocationView.setTitle(String) by forwarding to Activity.setTitle.
   */
  @Override
  public void setTitle(String title) {
    super.setTitle(title);
  }

  @Override
  public void close() {
    finish();
  }
}
