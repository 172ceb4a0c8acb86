/*
 * Static setters that assign each injected field of BusRealTimeFragment directly, one per
 * dependency, so injection needs no reflection. They sit in the same package because the fields
 * have package access.
 */
package app.bus.realtime;

import app.stops.AnalyticsTracker;

import config.ConfigManager;

import app.favourites.FavouritesRepository;

import app.journey.JourneyNavigator;

import app.realtime.RealTimeDeparturesView;

import app.ui.realtime.RealTimeView;

public final class BusRealTimeFragmentInjector {
    public static void injectPresenter(BusRealTimeFragment instance, RealTimeView obj) {
        instance.presenter = obj;
    }

    public static void injectDataLoader(BusRealTimeFragment instance, RealTimeDeparturesView obj) {
        instance.dataLoader = obj;
    }

    public static void injectJourneyNavigator(BusRealTimeFragment instance, JourneyNavigator obj) {
        instance.journeyNavigator = obj;
    }

    public static void injectFeatureFlags(BusRealTimeFragment instance, ConfigManager obj) {
        instance.featureFlags = obj;
    }

    /**
     * The FavouritesRepository is stored in the field named refreshTimer.
     */
    public static void injectRefreshTimer(BusRealTimeFragment instance, FavouritesRepository obj) {
        instance.refreshTimer = obj;
    }

    public static void injectTracker(BusRealTimeFragment instance, AnalyticsTracker obj) {
        instance.tracker = obj;
    }
}
