/*
 * A Dagger Factory for the departure-board notifier, which has no dependencies. create() always
 * returns the single shared factory, while get() and both static builders construct a new notifier
 * on every call.
 */
package com.selridex.app.persistence.notifyrecentchanged;

import dagger.internal.Factory;

public final class OnRecentDepartureBoardChangedNotifierImpl_Factory implements Factory<OnRecentDepartureBoardChangedNotifierImpl> {
    /**
     * One factory instance is enough because the factory has no fields.
     */
    private static final OnRecentDepartureBoardChangedNotifierImpl_Factory INSTANCE = new OnRecentDepartureBoardChangedNotifierImpl_Factory();

    @Override
    public OnRecentDepartureBoardChangedNotifierImpl get() {
        return provideInstance();
    }

    public static OnRecentDepartureBoardChangedNotifierImpl_Factory create() {
        return INSTANCE;
    }

    public static OnRecentDepartureBoardChangedNotifierImpl newOnRecentDepartureBoardChangedNotifierImpl() {
        return new OnRecentDepartureBoardChangedNotifierImpl();
    }

    public static OnRecentDepartureBoardChangedNotifierImpl provideInstance() {
        // Listeners registered on one notifier are not seen by another, so callers that want
        // shared notifications must reuse the same notifier.
        return new OnRecentDepartureBoardChangedNotifierImpl();
    }
}
