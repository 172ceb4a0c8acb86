package parentfragment;

import com.selridex.app.model.business.FirstGroupLocation;

import rail.plan.OperatorGroup;

/**
 * The Plan tab's host, as the dashboard (its child) drives it: it opens the route results, a
 * departure board or a bus stop or route in its own stack.
 */
public interface ParentFragment {

    void showJourney(FirstGroupLocation start, FirstGroupLocation end);

    void showBusStop(String id, double lat, double lng, boolean fromFavourite);

    void showStation(String id, String nlc, double lat, double lng, boolean isTod);

    void showStationByCode(String id, String code, String nlc, boolean isTod);

    void showBusRoute(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup);
}
