/*
 * Dagger factory that builds a MistralCallingPointsPresenter from a Tracker2 provider. get()
 * delegates to the static newInstance, which reads one Tracker2 from the provider and constructs a
 * new presenter on every call.
 */
package app.di.analytics;

import app.analytics.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<MistralCallingPointsPresenter> {
    private final Provider<Tracker2> analyticsProvider;

    public AnalyticsFactory(Provider<Tracker2> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AnalyticsFactory create(Provider<Tracker2> analyticsProvider) {
        return new AnalyticsFactory(analyticsProvider);
    }

    public static MistralCallingPointsPresenter newInstance(Provider<Tracker2> analyticsProvider) {
        return new MistralCallingPointsPresenter(analyticsProvider.get());
    }

    @Override
    public MistralCallingPointsPresenter get() {
        return newInstance(analyticsProvider);
    }
}
