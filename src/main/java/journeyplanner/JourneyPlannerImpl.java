/*
 * Turns each dashboard tap into one analytics event and the dashboard's screen view into a
 * ScreenView, both sent through the injected Tracker2. Every tap method passes a fixed action name
 * to the private track helper, which adds the shared category. As a result, all events from this
 * class are grouped under one category and differ only by action. No state is kept beyond the
 * tracker, so the methods can be called in any order and any number of times.
 */
package journeyplanner;

import javax.inject.Inject;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

/**
 * Sends the dashboard's screen view and one event per tap, all under the "Plan - Dashboard"
 * category.
 */
public class JourneyPlannerImpl implements JourneyPlanner {

    /**
     * Every event built in track uses this category, so changing it moves all dashboard tap events
     * to a new category at once.
     */
    private static final String CATEGORY = "Plan - Dashboard";

    private final Tracker2 analytics;

    @Inject
    public JourneyPlannerImpl(Tracker2 analytics) {
        this.analytics = analytics;
    }

    /**
     * Builds and sends one event per call, setting only category and action. For example,
     * trackOffer ends up as category "Plan - Dashboard" and action "plan_dashboard_offer".
     */
    private void track(String action) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory(CATEGORY)
                .setAction(action)
                .build());
    }

    @Override
    public void trackScreenView() {
        // The screen view goes through trackScreen rather than track, so it carries a screen name
        // and is not given the shared category.
        analytics.trackScreen(ScreenView.builder()
                .setScreenName("plan_dashboard_page_view")
                .build());
    }

    @Override
    public void trackBusFavourite() {
        track("plan_dashboard_bus_favourite");
    }

    @Override
    public void trackRailFavourite() {
        track("plan_dashboard_rail_favourite");
    }

    @Override
    public void trackPlaceSearch() {
        track("plan_dashboard_place_search");
    }

    @Override
    public void trackFavouriteBusRoute() {
        track("plan_dashboard_favourite_bus_route");
    }

    @Override
    public void trackJourneySearch() {
        track("plan_dashboard_journey_search");
    }

    @Override
    public void trackSavedPlaceJourney() {
        track("plan_dashboard_saved_place_journey");
    }

    @Override
    public void trackAddHome() {
        track("plan_dashboard_add_home");
    }

    @Override
    public void trackReorderSavedPlaces() {
        track("plan_dashboard_reorder_saved_places");
    }

    @Override
    public void trackTravelAlert() {
        track("plan_dashboard_travel_alert");
    }

    @Override
    public void trackRailSearch() {
        track("plan_dashboard_rail_search");
    }

    @Override
    public void trackCurrentLocation() {
        track("plan_dashboard_current_location");
    }

    @Override
    public void trackSearchPlaces() {
        track("plan_dashboard_search_places");
    }

    @Override
    public void trackSavedPlaces() {
        track("plan_dashboard_saved_places");
    }

    @Override
    public void trackNearbySearch() {
        track("plan_dashboard_nearby_search");
    }

    @Override
    public void trackReorderSavedStops() {
        track("plan_dashboard_reorder_saved_stops");
    }

    @Override
    public void trackOffer() {
        track("plan_dashboard_offer");
    }

    @Override
    public void trackRailFavouriteOptions() {
        track("plan_dashboard_rail_favourite_options");
    }

    @Override
    public void trackBusFavouriteOptions() {
        track("plan_dashboard_bus_favourite_options");
    }
}
