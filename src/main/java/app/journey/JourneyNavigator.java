package app.journey;

import java.util.Calendar;
import java.util.List;

import com.selridex.app.model.route.Disruption;

import rail.plan.OperatorGroup;

/**
 * The hosting plan fragment as the bus screens see it (journey.JourneyNavigator is this): it
 * opens a journey search from a stop, a service's calling points, or a stop on the map. The route
 * details screen (its child too) opens a leg, the departures for a step, or the route's
 * disruptions through it.
 */
public interface JourneyNavigator {
    void openJourneyAt(String name, double lat, double lng, Calendar dateTime);

    void openJourneyNow(String name, double lat, double lng, boolean isTod);

    void openRealTimeDetails(String atcoCode, String line, String lineDirection, String operator,
                             OperatorGroup operatorGroup, String arrivalCode);

    void openMap(String name, double lat, double lng, boolean isTod);

    void openJourneyLeg(String departureStation, String departureCode, double departureLatitude,
                        double departureLongitude, String arrivalStation, double arrivalLatitude,
                        double arrivalLongitude, boolean isOperatorStep);

    void openDisruptions(List<Disruption> disruptions);

    void openDepartures(String departureStation, String departureCode, double startLatitude,
                        double startLongitude, String arrivalStation, double arrivalLatitude,
                        double arrivalLongitude, String exit);

    void openDeparturesAtTime(String departureStation, String departureCode, double startLatitude,
                              double startLongitude, String arrivalStation, double arrivalLatitude,
                              double arrivalLongitude, String exit, Calendar time);
}
