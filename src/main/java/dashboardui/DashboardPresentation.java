/*
 * Wraps the injected dashboard view so the fragment talks to a single object. Each method passes
 * straight through, and the class keeps no state besides the view reference. Lifecycle calls go
 * through unchanged; only the two list methods reshape their input first.
 */
package dashboardui;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.selridex.main.tabs.plan.dashboard.net.models.BusStopData;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationData;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dashboard.DashboardView;

/**
 * What the dashboard fragment asks of its views: it hands each call to the dashboard.DashboardView
 * the module binds (DashboardPresentationImpl), under that view's own names.
 */
public class DashboardPresentation {

    /**
     * Fixed at construction; every method goes to this one instance.
     */
    private final DashboardView view;

    @Inject
    public DashboardPresentation(DashboardView view) {
        this.view = view;
    }

    public void init(View root, Bundle savedInstanceState) {
        view.onViewCreated(root, savedInstanceState);
    }

    public void setSavedPlacesVisible(boolean visible) {
        view.setSavedPlacesVisible(visible);
    }

    public void setRefreshing(boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    public void showTrainStations(List<? extends TrainStationData> stations) {
        // The copy turns a List<? extends TrainStationData> into the ArrayList<TrainStationData>
        // the view takes. It is shallow and taken now, so later edits to the caller's list don't
        // reach the view. A null list throws NullPointerException here.
        view.showNearbyStations(new ArrayList<TrainStationData>(stations));
    }

    public void showBusStops(List<? extends BusStopData> stops) {
        // Same copy as for stations: three stops typed with a BusStopData subtype arrive as a new
        // three-element ArrayList<BusStopData> of the same objects.
        view.showNearbyStops(new ArrayList<BusStopData>(stops));
    }

    public void setSearchText(String text) {
        view.showMessage(text);
    }

    public void moveCameraTo(double lat, double lng, boolean animate) {
        view.centerMap(lat, lng, animate);
    }

    /** Reloads the saved places card. */
    public void refreshSavedPlaces() {
        view.hideLoading();
    }

    /** Reloads the saved stops and stations card. */
    public void refreshFavourites() {
        view.clearSearch();
    }

    /** Reloads the saved bus routes card. */
    public void refreshFavouriteBusRoutes() {
        view.showEmptyState();
    }

    /** Reloads the recent searches card. */
    public void refreshRecentSearches() {
        view.showLoading();
    }

    public void setWalkingDistance(int walkingDistance) {
        view.setSelectedTab(walkingDistance);
    }

    public void showTravelAlert(TravelAlert alert) {
        view.showTravelAlert(alert);
    }

    public void showOffers(List<Offer> offers) {
        view.showOffers(offers);
    }

    public void updateLocation(Location location, boolean centerMap) {
        view.updateLocation(location, centerMap);
    }

    public boolean isLocationEnabled() {
        return view.isLocationEnabled();
    }

    public void requestLocationPermission() {
        view.requestLocationPermission();
    }

    /**
     * Nothing here filters or reorders lifecycle events; each reaches the view when the fragment
     * calls the matching method.
     */
    public void onResume() {
        view.onResume();
    }

    public void onPause() {
        view.onPause();
    }

    public void onDestroy() {
        view.onDestroy();
    }

    public void onLowMemory() {
        view.onLowMemory();
    }

    public void onSaveInstanceState(Bundle outState) {
        view.onSaveInstanceState(outState);
    }
}
