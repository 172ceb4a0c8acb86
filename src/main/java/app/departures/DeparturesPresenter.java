/*
 * Contract for loading a departure board, searching places, finding a train code by location and
 * loading a real-time train, on top of BasePresenter.
 */
package app.departures;

import api.BasePresenter;

public interface DeparturesPresenter extends BasePresenter {
    void loadDepartureBoard(String origin, String destination, String date);

    void searchLocations(String query, String... liveStationsOnly);

    void loadTrainCode(String stationName, double lat, double lng);

    void loadRealTimeTrain(String stationName, String trainCode, String operator);
}
