package routedetails;

import android.os.Bundle;

import com.selridex.app.model.route.Route;

import app.navigation.ViewCreatedCallback;

/**
 * Route details view: shows loading, a route's summary, header and body with a force flag, and
 * takes lifecycle calls including saving state into a Bundle.
 */
public interface RouteDetailsView extends ViewCreatedCallback {

    void showLoading();

    void onDestroy();

    void showRouteSummary(Route route);

    void showRouteHeader(Route route);

    void showRoute(Route route, boolean force);

    void onLowMemory();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);
}
