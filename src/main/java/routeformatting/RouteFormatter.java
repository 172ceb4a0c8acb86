package routeformatting;

import app.analytics.factory.AnalyticsScreen;

/**
 * The route details screen's analytics: the screen view and the taps on its directions and ticket
 * buttons.
 */
public interface RouteFormatter extends AnalyticsScreen {

    void trackRouteOpened();

    void trackDirectionsClicked();

    void trackStepTicketClicked();

    void trackTrainTicketClicked();
}
