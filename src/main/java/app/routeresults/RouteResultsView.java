/*
 * Contract for a route results screen. It covers searching by time text, date and arrive-before
 * flag, showing progress, routes, empty and error states, and checking whether the chosen date and
 * time are valid. It also inherits the view-created callback.
 */
package app.routeresults;

import com.selridex.app.model.route.Route;

import java.util.Calendar;
import java.util.List;

import app.navigation.ViewCreatedCallback;

public interface RouteResultsView extends ViewCreatedCallback {

    void searchRoutes(String timeText, Calendar date, boolean isArrivalBefore);

    void showProgress();

    void showNoRoutes();

    void showSearchError();

    void setDateTime(Calendar calendar, boolean isArrivalBefore);

    void clearRoutes();

    boolean isDateTimeValid();

    void hideProgress();

    void hideEmptyState();

    void showRoutes(List<Route> routes);

    void showRouteDetails();
}
