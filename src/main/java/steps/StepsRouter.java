package steps;

import javax.inject.Inject;

/**
 * Keeps the id of the route whose steps the route details screen shows.
 */
public class StepsRouter implements StepsNavigator {

    private String routeId;

    @Inject
    public StepsRouter() {
    }

    @Override
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }
}
