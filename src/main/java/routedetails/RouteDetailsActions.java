package routedetails;

import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;

import java.util.Calendar;

/**
 * Callbacks a route details screen raises for route and step selection, retries, step time changes
 * and step alarms.
 */
public interface RouteDetailsActions {

    void onRouteSelected(Route route);
    void onRetry();
    void onStepSelected(Step step);
    void onStepTimeChanged(Step step, TransportType transportType, Calendar date);
    void onStepAlarm(Step step);


}
