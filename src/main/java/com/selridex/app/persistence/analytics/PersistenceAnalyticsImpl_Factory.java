/*
 * A Dagger Factory that builds PersistenceAnalyticsImpl from a Tracker2 provider. get() hands off
 * to provideInstance, which asks the provider for a tracker and builds a new instance each time.
 * newPersistenceAnalyticsImpl does the same with a tracker passed in directly.
 */
package com.selridex.app.persistence.analytics;

import app.analytics.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistenceAnalyticsImpl_Factory implements Factory<PersistenceAnalyticsImpl> {
    private final Provider<Tracker2> analyticsProvider;

    public PersistenceAnalyticsImpl_Factory(Provider<Tracker2> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public PersistenceAnalyticsImpl get() {
        return provideInstance(analyticsProvider);
    }

    public static PersistenceAnalyticsImpl_Factory create(Provider<Tracker2> analyticsProvider) {
        // create() returns a new factory around the provider. It resolves nothing until get() is
        // called.
        return new PersistenceAnalyticsImpl_Factory(analyticsProvider);
    }

    public static PersistenceAnalyticsImpl newPersistenceAnalyticsImpl(Tracker2 analytics) {
        return new PersistenceAnalyticsImpl(analytics);
    }

    public static PersistenceAnalyticsImpl provideInstance(Provider<Tracker2> analyticsProvider) {
        return new PersistenceAnalyticsImpl(analyticsProvider.get());
    }
}
