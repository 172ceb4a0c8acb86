/*
 * Drives the journey planner dashboard screen. It reacts to lifecycle, permission, location and
 * preference events and to activity results, and turns dashboard callbacks into navigation,
 * analytics events and calls on the injected presenters. Location fixes arrive in
 * onLocationChanged, which fills the journey start on the first fix and, while followingLocation
 * is set, recentres the map and searches nearby. The two flags followingLocation and
 * locationFromSearch are shared by the GPS path and the place search result, so a searched place
 * is not overwritten by later fixes. Child screens are started with request codes that
 * onActivityResult matches in order to refresh saved places or favourites. Every collaborator is
 * an injected field filled by inject.
 */
package app.dashboard;

import app.alerts.ErrorAlertsKt;
import app.analytics.factory.AnalyticsScreen;
import app.base.BackInterceptor;
import journeyplanner.BaseFragment;
import app.base.SearchLocationActivity;
import app.ui.util.BrandHelper;
import app.di.dashboard.DashboardModule;
import app.tracking2.Navigator;
import app.analytics.TravelAnalytics;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.PlaceDetailsLocation;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;
import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;
import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;
import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;
import com.selridex.net.models.UnsupportedLocationError;
import com.selridex.reorder.controller.ReorderSavedPlacesActivity;
import com.selridex.reorder.controller.ReorderSavedStopsActivity;
import com.google.android.gms.maps.model.LatLng;

import config.ConfigManager;
import journeyplanner.JourneyPlanner;
import search.SearchView2;
import dashboardui.DashboardPresentation;
import favourite.dialog.FavouriteDialog;
import favourite.dialog.FavouriteDialogListener;
import app.tracking.LocationPermissionHelper;
import app.tracking.LocationPermissionListener;
import logging.Logger2;
import app.permissions.Analytics2;
import app.permissions.LocationAware;
import parentfragment.ParentFragment;

import javax.inject.Inject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DashboardFragment extends BaseFragment implements DashboardView,
        BackInterceptor, LocationPermissionListener, LocationAware,
        SharedPreferences.OnSharedPreferenceChangeListener, FavouriteDialogListener {

    /**
     * Preference keys matched in onSharedPreferenceChanged; a change to any other key is ignored
     * there.
     */
    private static final String PREF_FAVOURITE_LOCATIONS = "favourite_locations";
    private static final String PREF_FAVOURITE_BUS_ROUTES = "favourite_bus_routes";
    private static final String PREF_RECENT_SEARCHES = "recent_searches";
    private static final String PREF_WALKING_DISTANCE = "walking_distance";

    /**
     * When true, each accepted GPS fix recentres the map and reruns the nearby search. A place
     * picked from search (request 160) turns it off, and the presenter can change it through
     * setFollowingLocation.
     */
    private boolean followingLocation = true;
    /**
     * While true, onLocationChanged ignores every GPS fix, so a searched place stays on screen. It
     * is set by a place search result and cleared only in hideProgress.
     */
    private boolean locationFromSearch = false;

    @Inject
    JourneyPlanner analyticsTracker;
    @Inject
    LocationPermissionHelper locationPermissionHelper;
    @Inject
    ConfigManager featureFlags;
    @Inject
    TravelAnalytics locationHelper;
    @Inject
    Navigator navigator;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Inject
    SearchView2 mapPresenter;
    @Inject
    Analytics2 permissionsHelper;
    @Inject
    ParentFragment searchPresenter;
    @Inject
    PreferencesManager preferencesManager;
    @Inject
    SecureStorageManager secureStorageManager;
    @Inject
    DashboardPresentation dashboardPresenter;

    @Override
    protected void inject() {
        // Builds the dashboard subcomponent with a module bound to this fragment and fills the
        // @Inject fields. permissionsHelper is attached only after that, because it is one of
        // those fields and is null before injection.
        App.getInstance().getComponent().dashboardComponent(new DashboardModule(this)).inject(this);
        permissionsHelper.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before dashboardPresenter.init, so a first-run home preset is already in storage
        // when the presenter is set up.
        addDefaultHomePlace();
        dashboardPresenter.init(view, savedInstanceState);
        dashboardPresenter.setSavedPlacesVisible(featureFlags.isJourneyMapEnabled());
        // With permission, the refresh indicator is shown and location updates start at once.
        // Without it, the permission request is posted on the view to run 500 ms later rather than
        // during view creation.
        if (hasLocationPermission()) {
            dashboardPresenter.setRefreshing(true);
            refreshLocationState();
        } else {
            view.postDelayed(DashboardFragment.this::requestLocation, 500);
        }
    }

    /**
     * Adds the default saved place for home if one has not been set yet.
     */
    private void addDefaultHomePlace() {
        // The preferences flag, not the saved place list, decides this. Once the flag is set, the
        // preset is not added again, even if the list no longer holds it.
        if (!preferencesManager.hasSetDefaultSavedPlace()) {
            String homeLabel = getString(R.string.saved_places_default_home_preset_label);
            SavedPlace savedPlace = new SavedPlace.Builder()
                    .label(homeLabel)
                    .category(SavedPlaceCategory.HOME)
                    .preset(true)
                    .build();

            // The place is stored before the flag is set. If storing throws, the flag stays unset
            // and the next view creation tries again.
            secureStorageManager.addSavedPlace(savedPlace);
            preferencesManager.setHasDefaultSavedPlace();
        }
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        // The same object that receives every track call in this class also serves as this
        // screen's analytics screen.
        return analyticsTracker;
    }

    private void requestLocation() {
        permissionsHelper.requestPermissions();
    }

    @Override
    public void searchSavedPlace(SavedPlace savedPlace) {
        // Request code 120 routes the editor's result to the saved place branch of
        // onActivityResult.
        BriteRoActivity.startWithPlace(this, 120, savedPlace);
    }

    @Override
    public void showTrainStations(TrainStationsResult result) {
        dashboardPresenter.showTrainStations(result.getData());
    }

    @Override
    public void showSavedPlaceError(Throwable error) {
    }

    private boolean hasLocationPermission() {
        // The fine and coarse location permissions are passed together in one check.
        return permissionsHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    private void refreshLocationState() {
        // Updates are requested only when location is available; otherwise no update request is
        // made and no fix will arrive.
        if (locationPermissionHelper.isLocationAvailable()) {
            locationPermissionHelper.requestLocationUpdates(this);
        }
    }

    private void updateCurrentLocation(LatLng location) {
        // Moves the map to the point and reruns the nearby search there. Both the GPS path and the
        // searched place path end here.
        mapPresenter.updateLocation(location);
        mapPresenter.searchNearby(location);
    }

    private void updateJourneyLocations() {
        // A start taken from GPS is recognised by its title matching the localised current
        // location string, not by a flag.
        if (startLocation != null && startLocation.getTitle().equals(getString(R.string.current_location))) {
            journeyInput.setStartLocationText(startLocation.getTitle());
        }

        // A journey is shown and searched only when both ends are set. Example: start "Home" and
        // an end titled with the current location string. The journey Home to current location is
        // shown first; then the end moves into the start slot, the end is cleared, and
        // searchJourney runs with only the start set.
        if (startLocation != null && endLocation != null) {
            searchPresenter.showJourney(startLocation, endLocation);
            if (endLocation.getTitle().equals(getString(R.string.current_location))) {
                startLocation = new FirstGroupLocation(endLocation.getTitle(), endLocation.getValue());
                journeyInput.setStartLocationText(startLocation.getTitle());
                endLocation = null;
            }
            searchJourney();
        }
    }

    private void updateSearchMode() {
        // Defaults to a train search with no zone. Only the firstbus brand switches to bus and may
        // add a zone.
        String zoneId = null;
        String serviceType = "train";

        if (BrandHelper.isBrand("firstbus")) {
            serviceType = "bus";
            // A region id of "-1" counts as no region, so the zone stays null, the same as when no
            // region is selected.
            if (preferencesManager.getRegionSelected() != null && !preferencesManager.getRegionSelected().getId().equals("-1")) {
                zoneId = preferencesManager.getRegionSelected().getId();
            }
        }

        mapPresenter.setSearchType(serviceType, zoneId);
    }

    @Override
    public void openFavourite(Favourite favourite) {
        // Checks run in order. A bus type comes first, whatever its coordinates; then a station
        // whose latitude and longitude are both valid; then a station by code. Otherwise only a
        // log line is written and nothing opens. Example: a rail favourite with LOCATION_INVALID
        // latitude and a non-null code goes to showStationByCode.
        if (favourite.getType().equals("favourite_type_bus")) {
            analyticsTracker.trackBusFavourite();
            searchPresenter.showBusStop(
                    favourite.getId(),
                    favourite.getLat(),
                    favourite.getLng(),
                    false);
        } else if (favourite.getLat() != Favourite.LOCATION_INVALID &&
                favourite.getLng() != Favourite.LOCATION_INVALID) {

            analyticsTracker.trackRailFavourite();
            searchPresenter.showStation(
                    favourite.getId(),
                    favourite.getNlc(),
                    favourite.getLat(),
                    favourite.getLng(),
                    favourite.isTod());
        } else if (favourite.getCode() != null) {
            searchPresenter.showStationByCode(
                    favourite.getId(),
                    favourite.getCode(),
                    favourite.getNlc(),
                    favourite.isTod());
        } else {
            Logger2.log("Failed to open train departure board: invalid data.");
        }
    }

    @Override
    public void openEndLocationSearch(String searchText) {
        // Both location searches use request code 10 and differ only in the key they pass.
        // onActivityResult has no case for 10, so their results fall to its default branch.
        SearchLocationActivity.startSearchFromFragment(SearchLocationsActivity.class, this,
                10, "end_location", searchText);
    }

    @Override
    public void openStartLocationSearch(String searchText) {
        SearchLocationActivity.startSearchFromFragment(SearchLocationsActivity.class, this,
                10, "start_location", searchText);
    }

    @Override
    public void searchPlaceAtLocation(String searchText, LatLng latLng) {
        analyticsTracker.trackPlaceSearch();
        // The search text goes in the first argument, where openFavourite passes the favourite id.
        // The nlc is null and the last flag is false.
        searchPresenter.showStation(searchText, null, latLng.latitude, latLng.longitude, false);
    }

    @Override
    public void openFavouriteBusRoute(FavouriteBusRoute favouriteBusRoute) {
        analyticsTracker.trackFavouriteBusRoute();
        searchPresenter.showBusRoute(favouriteBusRoute.getAtcoCode(), favouriteBusRoute.getLine(),
                favouriteBusRoute.getDirection(), favouriteBusRoute.getOperator(),
                favouriteBusRoute.getOperatorGroup());
    }

    @Override
    public void updateJourneyLocations(FirstGroupLocation start, FirstGroupLocation end) {
        // Unlike the no-argument updateJourneyLocations, this overload neither reads nor changes
        // the stored start and end, and it does not call searchJourney.
        searchPresenter.showJourney(start, end);
        analyticsTracker.trackJourneySearch();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the brand and region search type whenever the fragment becomes visible
            // again, as onResume also does.
            updateSearchMode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the starts in this class: 160 is the place search, 120 the saved
        // place editor, 180 reorder saved places and 170 reorder saved stops. Any other code, such
        // as 10 from the location searches or 41 from a travel alert, falls to default.
        switch (requestCode) {
            case 160:
                if (resultCode == Activity.RESULT_OK) {
                    // stop updating location
                    locationFromSearch = true;
                    // Both flags change before the camera moves. locationFromSearch makes
                    // onLocationChanged ignore fixes until hideProgress clears it, and
                    // followingLocation false keeps later fixes from recentring the map.
                    followingLocation = false;
                    dashboardPresenter.setSearchText(data.getStringExtra("search_text"));
                    // lat / lng must be supplied from place's details
                    PlaceDetailsLocation placeLocation = data.getParcelableExtra("place_location");
                    // The camera moves to the picked point, and updateCurrentLocation reruns the
                    // nearby search there rather than at the device position.
                    dashboardPresenter.moveCameraTo(placeLocation.getLatitude(), placeLocation.getLongitude(), true);
                    updateCurrentLocation(new LatLng(placeLocation.getLatitude(), placeLocation.getLongitude()));
                }
                break;
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor hands back its builder through the shared singleton rather than
                    // the intent. A null builder means nothing is stored, but the list is still
                    // refreshed.
                    SavedPlace.Builder placeBuilder = SavedPlaceExtrasSingleton.INSTANCE.getOnActivityResultBuilder();
                    if (placeBuilder != null) {
                        SavedPlace savedPlace = placeBuilder.build();
                        // A preset, such as the first-run home place, stops being a preset once
                        // the user saves it through the editor.
                        if (savedPlace.isPreset()) {
                            savedPlace.setPreset(false);
                        }
                        secureStorageManager.addSavedPlace(savedPlace);
                    }
                    dashboardPresenter.refreshSavedPlaces();
                }
                break;
            case 180:
                if (resultCode == Activity.RESULT_OK) {
                    dashboardPresenter.refreshSavedPlaces();
                }
                break;
            case 170:
                if (resultCode == Activity.RESULT_OK) {
                    dashboardPresenter.refreshFavourites();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Shows the refresh indicator and requests location updates again; the indicator is
        // cleared only through stopRefreshing.
        dashboardPresenter.setRefreshing(true);
        refreshLocationState();
    }

    @Override
    public void showSavedPlaceDetails(SavedPlace savedPlace) {
        // A complete place becomes the journey end and a journey is tried at once. An incomplete
        // place opens the editor, with an add-home event logged first when its category is home.
        if (savedPlace.isComplete()) {
            analyticsTracker.trackSavedPlaceJourney();
            // The end is set before updateJourneyLocations runs, and that method searches only if
            // a start is also set.
            setLocation("end_location", savedPlace.getAddress());
            updateJourneyLocations();
        } else {
            // Categories are compared by categoryId rather than by enum identity.
            if (savedPlace.getCategory().categoryId == SavedPlaceCategory.HOME.categoryId) {
                analyticsTracker.trackAddHome();
            }

            searchSavedPlace(savedPlace);
        }
    }

    @Override
    public void showReorderSavedPlaces() {
        analyticsTracker.trackReorderSavedPlaces();
        ReorderSavedPlacesActivity.start(this, 180);
    }

    @Override
    public void showTravelAlert(TravelAlert travelAlert) {
        Activity activity = getActivity();
        // Nothing opens, and no event is tracked, when the fragment has no activity or the
        // activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            analyticsTracker.trackTravelAlert();
            InternalUrlWebViewActivity.start(activity,
                    41,
                    travelAlert.getAttributes().getUrl(),
                    getString(R.string.internal_web_view_default_title));
        }
    }

    @Override
    public void showNotifications(NotificationsResult notificationsResult) {
        // The travel alert and the offers both come from the same result's data and are passed on
        // as they are.
        dashboardPresenter.showTravelAlert(notificationsResult.getData().getTravelAlert());
        dashboardPresenter.showOffers(notificationsResult.getData().getOffers());
    }

    @Override
    public void refreshRecentSearches() {
        dashboardPresenter.refreshRecentSearches();
    }

    @Override
    public void saveFavourite(Favourite favourite) {
        preferencesManager.addFavourite(favourite);
    }

    @Override
    public void showRailSearch() {
        analyticsTracker.trackRailSearch();
    }

    @Override
    public void hideProgress() {
        // Clearing locationFromSearch lets onLocationChanged act on GPS fixes again after a
        // searched place was shown.
        locationFromSearch = false;
        navigator.trackExit();
        analyticsTracker.trackCurrentLocation();
    }

    @Override
    public void setFollowingLocation(boolean follow) {
        followingLocation = follow;
    }

    @Override
    public void updateLocation(LatLng latLng) {
        // The point is applied only while the map is not following GPS. When following,
        // onLocationChanged drives updateCurrentLocation instead.
        if (!followingLocation) {
            updateCurrentLocation(latLng);
        }
    }

    @Override
    public void stopRefreshing() {
        dashboardPresenter.setRefreshing(false);
    }

    @Override
    public void showSearchPlaces() {
        analyticsTracker.trackSearchPlaces();
        // Request code 160 brings the picked place back to onActivityResult with its text and
        // location.
        SearchLocationActivity.startSearchFromFragment(SearchPlacesActivity.class, this,
                160, "search_type_place", "");
    }

    @Override
    public void showSavedPlaces(boolean edit) {
        analyticsTracker.trackSavedPlaces();
        if (edit) {
            // Edit opens the first entry of the stored saved place list; otherwise the editor
            // starts empty. Both results return under code 120.
            BriteRoActivity.startWithPlace(this, 120, secureStorageManager.getSavedPlaceList().get(0));
        } else {
            BriteRoActivity.startNew(this, 120);
        }
    }

    @Override
    public void searchNearbyPlaces(String type, LatLng location) {
        analyticsTracker.trackNearbySearch();
        // The type string goes in the first argument, where openFavourite passes a favourite id.
        searchPresenter.showBusStop(type, location.latitude, location.longitude, false);
    }

    @Override
    public void showReorderSavedStops() {
        analyticsTracker.trackReorderSavedStops();
        ReorderSavedStopsActivity.start(this, 170);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause removes location updates, so each resume starts them again, but only when
        // permission is held.
        if(hasLocationPermission()) {
            refreshLocationState();
        }
        // The preference listener exists only while the fragment is resumed: it is registered here
        // and removed in onPause.
        preferencesManager.registerOnSharedPreferenceChangeListener(this);
        dashboardPresenter.onResume();
        // Retries the journey with whatever start and end are set, then reapplies the search type.
        updateJourneyLocations();
        updateSearchMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        dashboardPresenter.onPause();
        preferencesManager.unregisterOnSharedPreferenceChangeListener(this);
        locationPermissionHelper.removeLocationUpdates(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the superclass destroys the view.
        dashboardPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into the bundle before the superclass saves. Android
        // hands that bundle back to onViewCreated, which passes it to init.
        dashboardPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix is ignored while a searched place is shown.
        if (!locationFromSearch) {
            // Only a fix that arrives with no start set fills the start; later fixes keep the
            // existing start. When the journey map feature is off, updates stop after this fix, so
            // the map and nearby search follow the position only once.
            if (startLocation == null) {
                String current = getString(R.string.current_location);
                journeyInput.setStartLocationText(current);
                startLocation = FirstGroupLocation.fromLatLng(current,
                        location.getLatitude(), location.getLongitude());
                if (!featureFlags.isJourneyMapEnabled()) {
                    locationPermissionHelper.removeLocationUpdates(this);
                }
            }
            // The presenter receives every accepted fix, but the map and nearby search follow it
            // only while followingLocation is true.
            dashboardPresenter.updateLocation(location, false);
            if (followingLocation) {
                updateCurrentLocation(new LatLng(location.getLatitude(),
                        location.getLongitude()));
            }
        }
    }

    @Override
    public void showLocationError(Throwable error) {
        Activity activity = getActivity();
        // Only an UnsupportedLocationError shows a dialog. Other errors are ignored, as is any
        // error when the activity is missing or finishing.
        if (activity != null && !activity.isFinishing() &&
                error instanceof UnsupportedLocationError) {
            ErrorAlertsKt.showTocDialog(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the helper attached in inject.
        permissionsHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        dashboardPresenter.onLowMemory();
    }

    @Override
    public boolean consumeBackPress() {
        // The back press is consumed only when the presenter reports location as enabled. In that
        // case a permission request is made and true is returned, so the press goes no further.
        if (dashboardPresenter.isLocationEnabled()) {
            dashboardPresenter.requestLocationPermission();
            return true;
        }
        return false;
    }

    @Override
    public void openOffer(Offer offer) {
        analyticsTracker.trackOffer();
        // The offer link leaves the app through an ACTION_VIEW intent for whatever app handles the
        // URL.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(offer.getAttributes().getUrl())));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Walking distance is read again from preferencesManager rather than from the
        // sharedPreferences argument.
        switch (key) {
            case PREF_FAVOURITE_LOCATIONS:
                dashboardPresenter.refreshFavourites();
                break;
            case PREF_FAVOURITE_BUS_ROUTES:
                dashboardPresenter.refreshFavouriteBusRoutes();
                break;
            case PREF_RECENT_SEARCHES:
                dashboardPresenter.refreshRecentSearches();
                break;
            case PREF_WALKING_DISTANCE:
                dashboardPresenter.setWalkingDistance(preferencesManager.getWalkingDistance());
                break;
            default:
                break;
        }
    }

    @Override
    public void showFavouriteError(Throwable error) {
    }

    @Override
    public void showFavouriteOptions(Favourite favourite) {
        // A null favourite skips the analytics event, but the options dialog is still built with
        // it.
        if (favourite != null) {
            switch (favourite.getType()) {
                case "favourite_type_rail":
                    analyticsTracker.trackRailFavouriteOptions();
                    break;
                case "favourite_type_bus":
                    analyticsTracker.trackBusFavouriteOptions();
                    break;
                default:
                    break;
            }
        }

        // The dialog uses the child fragment manager and takes this fragment as its listener.
        new FavouriteDialog.Builder(getChildFragmentManager(), this, favourite).show();
    }

    @Override
    public void showBusStops(BusStopsResult busStopsResults) {
        // Only the result's data list reaches the presenter.
        dashboardPresenter.showBusStops(busStopsResults.getData());
    }
}
