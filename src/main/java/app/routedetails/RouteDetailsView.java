/*
 * Callbacks through which the route details screen is told to navigate, draw route parts, report
 * load results or errors, and handle ticket, directions and location actions.
 */
package app.routedetails;

import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.RouteDetailsResult;
import com.selridex.app.model.route.Step;

import java.util.Calendar;

public interface RouteDetailsView {

    void showDisruptions(Route route);

    void showJourneyLeg(String departureStation, String departureCode, double departureLatitude, double departureLongitude, String arrivalStation, double arrivalLatitude, double arrivalLongitude, boolean isOperatorStep);

    void openStepDirections(Step step);

    /**
     * routeTime may be null, and the fragment then falls back to its argument time or to untimed
     * departures; the eighth argument is passed on as the exit.
     */
    void showRouteTimes(String departureStation, String departureCode, double startLatitude, double startLongitude, String
            arrivalStation, double arrivalLatitude, double arrivalLongitude, String routeCoordinates, Calendar routeTime);

    void onRouteDetailsLoaded(RouteDetailsResult routeDetailsResult);

    void showError(Throwable throwable);

    void onTrainTicketClicked();

    void onStepTicketClicked(Step step);

    void checkLocationPermission();

    void showRouteStepLines();
}
