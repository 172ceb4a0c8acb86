/*
 * Each RouteFormatter callback becomes one call on the injected Tracker2. The screen callback
 * sends a screen view, and the four others send an event through track with a fixed action text.
 */
package formatting;

import javax.inject.Inject;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;
import routeformatting.RouteFormatter;

/**
 * Sends the route details screen's events to the app's analytics, category "Route details".
 */
public class RouteFormatterImpl implements RouteFormatter {

    private final Tracker2 analytics;

    @Inject
    public RouteFormatterImpl(Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackScreenView() {
        // Only a screen name is set here; no category goes with it.
        analytics.trackScreen(ScreenView.builder().setScreenName("route_details").build());
    }

    @Override
    public void trackRouteOpened() {
        track("Route opened");
    }

    @Override
    public void trackDirectionsClicked() {
        track("Directions clicked");
    }

    @Override
    public void trackStepTicketClicked() {
        track("Step ticket clicked");
    }

    @Override
    public void trackTrainTicketClicked() {
        track("Train ticket clicked");
    }

    /**
     * The action text fills both action and label. For example, trackDirectionsClicked sends
     * "Directions clicked" as both.
     */
    private void track(String action) {
        analytics.trackEvent(AnalyticsEvent.builder().setCategory("Route details").setAction(action).setLabel(action).build());
    }
}
