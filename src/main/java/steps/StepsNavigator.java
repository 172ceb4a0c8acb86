package steps;

/**
 * The route details screen's steps navigator: it is told which route's steps are shown.
 */
public interface StepsNavigator {

    void setRouteId(String routeId);
}
