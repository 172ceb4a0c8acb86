package app.routes;

import com.selridex.app.model.route.Route;

/**
 * What the route results screen asks of the journey it shows: search again, try again after an
 * error, pick another time, open a route. The time picker hands its choice to the same object, so
 * an implementation also takes the picker's time selection.
 */
public interface RouteRepository {

    void onRefresh();

    void onTryAgainClicked();

    void onTimeFilterClicked();

    void onRouteSelected(Route route);
}
