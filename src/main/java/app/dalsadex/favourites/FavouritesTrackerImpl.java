/*
 * Reports two taps on the favourite-places entry screen to the injected analytics tracker. Each
 * tap is sent as an event under one shared category, with its own action name.
 */
package app.dalsadex.favourites;

import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;

import javax.inject.Inject;

public class FavouritesTrackerImpl implements FavouritesTracker {

    private final Tracker2 analytics;

    @Inject
    public FavouritesTrackerImpl(final Tracker2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackNameIconTapped() {
        AnalyticsEvent event = AnalyticsEvent
                .builder()
                .setCategory("Quick Plan - Favourite Places")
                .setAction("quick_plan_favourite_places_enter_name_icon")
                .build();
        // The event is sent as soon as it is built and nothing is cached, so each call sends
        // exactly one event.
        analytics.trackEvent(event);
    }

    @Override
    public void trackAddressTapped() {
        AnalyticsEvent event = AnalyticsEvent
                .builder()
                .setCategory("Quick Plan - Favourite Places")
                .setAction("quick_plan_favourite_places_enter_address")
                .build();
        analytics.trackEvent(event);
    }
}
