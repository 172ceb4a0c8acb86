/*
 * Declares the taps the journey planner dashboard reports, on top of the screen view it inherits
 * from AnalyticsScreen. Each method takes no arguments, so a caller only says which tap happened
 * and passes no data with it.
 */
package journeyplanner;

import app.analytics.factory.AnalyticsScreen;

/**
 * The dashboard (journey planner) tab's tracker: its screen view and the taps it reports.
 */
public interface JourneyPlanner extends AnalyticsScreen {

    void trackBusFavourite();

    void trackRailFavourite();

    void trackPlaceSearch();

    void trackFavouriteBusRoute();

    void trackJourneySearch();

    void trackSavedPlaceJourney();

    void trackAddHome();

    void trackReorderSavedPlaces();

    void trackTravelAlert();

    void trackRailSearch();

    void trackCurrentLocation();

    void trackSearchPlaces();

    void trackSavedPlaces();

    void trackNearbySearch();

    void trackReorderSavedStops();

    void trackOffer();

    void trackRailFavouriteOptions();

    void trackBusFavouriteOptions();
}
