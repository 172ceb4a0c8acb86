/*
 * Presenter contract for polling departures and loading nearby stops; cancel() comes from
 * BasePresenter.
 */
package app.realtime;

import api.BasePresenter;

public interface RealTimeDeparturesView extends BasePresenter {
    void startPolling(String fromStopCode, String toStopCode, String stopUid);

    void loadNearbyStops(String atcoCode, double lat, double lng, String name);
}
