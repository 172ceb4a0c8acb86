package routedetails;

/**
 * The route details screen's presentation as the fragment and its module name it: the
 * RouteDetailsView calls (bind, show, lifecycle) under the presentation's name.
 */
public interface RouteDetailsPresentation extends RouteDetailsView {
}
