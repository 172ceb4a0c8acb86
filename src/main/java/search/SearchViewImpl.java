package search;

import javax.inject.Inject;

import api.ApiService;
import app.dashboard.DashboardView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;

import com.google.android.gms.maps.model.LatLng;
import com.selridex.net.models.ExceptionsKt;

/**
 * Looks up the stations (or, in bus mode, the stops) near a position and hands the result to the
 * dashboard (failures to its showLocationError). A new search drops the one still running.
 */
public class SearchViewImpl implements SearchView2 {

    private final ApiService apiService;
    private final DashboardView view;
    private String serviceType = "train";
    private Disposable subscription;
    private Disposable notifications;
    private LatLng location;

    @Inject
    public SearchViewImpl(ApiService apiService, DashboardView view) {
        this.apiService = apiService;
        this.view = view;
    }

    /** Keeps the position searched around, so a change of search type searches it again. */
    @Override
    public void updateLocation(LatLng location) {
        this.location = location;
    }

    @Override
    public void searchNearby(LatLng location) {
        if (subscription != null) {
            subscription.dispose();
        }
        if ("bus".equals(serviceType)) {
            subscription = ExceptionsKt.failuresToException(
                    apiService.fetchBusStops(location.latitude, location.longitude))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::showBusStops, view::showLocationError);
        } else {
            subscription = ExceptionsKt.failuresToException(
                    apiService.fetchTrainStations(location.latitude, location.longitude))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::showTrainStations, view::showLocationError);
        }
    }

    /**
     * Also fetches the travel alert and offers of this transport (and the bus brand's region) for
     * the dashboard; a failure leaves them as they are.
     */
    @Override
    public void setSearchType(String serviceType, String zoneId) {
        boolean changed = !serviceType.equals(this.serviceType);
        this.serviceType = serviceType;
        if (changed && location != null) {
            searchNearby(location);
        }
        if (notifications != null) {
            notifications.dispose();
        }
        notifications = ExceptionsKt.failuresToException(apiService.fetchNotifications(serviceType, zoneId != null ? zoneId : ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showNotifications, Logger::d);
    }
}
