/*
 * Callbacks through which the rest of the dashboard makes the screen act: open searches and
 * editors, show results, alerts and offers, report errors and pass map positions.
 * DashboardFragment implements every method, and several of its versions only forward to its
 * DashboardPresentation or record an analytics event.
 */
package app.dashboard;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.Offer;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TravelAlert;
import com.google.android.gms.maps.model.LatLng;

public interface DashboardView {
    void showSearchPlaces();

    void hideProgress();

    /**
     * Turning following off lets updateLocation apply points and stops GPS fixes from moving the
     * map.
     */
    void setFollowingLocation(boolean location);

    void showLocationError(Throwable error);

    void searchNearbyPlaces(String s, LatLng latLng);

    void showSavedPlaces(boolean edit);

    void showSavedPlaceDetails(SavedPlace place);

    void showReorderSavedPlaces();

    void showTravelAlert(TravelAlert travelAlert);

    void showNotifications(NotificationsResult notificationsResult);

    void refreshRecentSearches();

    void showReorderSavedStops();

    void showFavouriteOptions(Favourite favourite);

    void showRailSearch();

    void showBusStops(BusStopsResult busStopsResult);

    void openOffer(Offer offer);

    void openFavourite(Favourite favourite);

    void searchPlaceAtLocation(String s, LatLng latLng);

    void openFavouriteBusRoute(FavouriteBusRoute favouriteBusRoute);

    void showFavouriteError(Throwable error);

    /**
     * Shows the given journey only; the fragment's stored start and end stay unchanged.
     */
    void updateJourneyLocations(FirstGroupLocation start, FirstGroupLocation end);

    void showSavedPlaceError(Throwable error);

    void searchSavedPlace(SavedPlace savedPlace);

    void showTrainStations(TrainStationsResult result);

    /**
     * In DashboardFragment the point takes effect only while following is off.
     */
    void updateLocation(LatLng latLng);
}
