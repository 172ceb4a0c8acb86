package app.journey;

import java.util.Calendar;

import rail.plan.OperatorGroup;

/**
 * The hosting plan fragment as the bus screens see it (journey.JourneyNavigator is this): it
 * opens a journey search from a stop, a service's calling points, or a stop on the map.
 */
public interface JourneyNavigator {
    void openJourneyAt(String name, double lat, double lng, Calendar dateTime);

    void openJourneyNow(String name, double lat, double lng, boolean isTod);

    void openRealTimeDetails(String atcoCode, String line, String lineDirection, String operator,
                             OperatorGroup operatorGroup, String arrivalCode);

    void openMap(String name, double lat, double lng, boolean isTod);
}
