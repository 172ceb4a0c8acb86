/*
 * Contract for the dashboard screen, building on ViewCreatedCallback: it switches tabs and
 * saved-places visibility, shows loading, refresh and empty states, lists nearby stops, stations
 * and offers, shows a travel alert or a message, moves the map, handles location and its
 * permission, and takes lifecycle calls named after Android's onResume, onPause, onLowMemory,
 * onDestroy and onSaveInstanceState.
 */
package dashboard;

import android.location.Location;
import android.os.Bundle;

import com.selridex.main.tabs.plan.dashboard.net.models.BusStopData;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationData;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;

import java.util.List;

import app.navigation.ViewCreatedCallback;

/**
 * Interface definition for dashboard view.
 */
public interface DashboardView extends ViewCreatedCallback {
    void setSelectedTab(int index);

    void setSavedPlacesVisible(boolean visible);

    void showLoading();

    void setRefreshing(boolean refreshing);

    void hideLoading();

    void showNearbyStops(List<BusStopData> nearbyStops);

    void showMessage(String message);

    void showEmptyState();

    void showNearbyStations(List<TrainStationData> nearbyStations);

    void showTravelAlert(TravelAlert alertData);

    void showOffers(List<Offer> offers);

    void centerMap(double lat, double lng, boolean hasZoom);

    void clearSearch();

    void updateLocation(Location location, boolean centerMap);

    boolean isLocationEnabled();

    void requestLocationPermission();

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onLowMemory();

    void onDestroy();

    void onPause();
}
