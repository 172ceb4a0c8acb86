/*
 * Dagger Factory that gets Analytics by calling NetworkModule.provideAnalytics with an
 * AuthAnalytics. create() and the constructor only store their arguments. get() forwards to
 * proxyProvide, which resolves the provider, and then to provide, which rejects a null result.
 */
package app.di2;

import app.network.Analytics;
import app.network.AuthAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Analytics from NetworkModule, given the AuthAnalytics its provider yields. That
 * config is asked again each time get() runs.
 */
public final class ProvidedAnalyticsFactory implements Factory<Analytics> {
    private final NetworkModule module;
    private final Provider<AuthAnalytics> provider;

    public ProvidedAnalyticsFactory(NetworkModule module, Provider<AuthAnalytics> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedAnalyticsFactory create(NetworkModule module, Provider<AuthAnalytics> provider) {
        return new ProvidedAnalyticsFactory(module, provider);
    }

    @Override
    public Analytics get() {
        return proxyProvide(module, provider);
    }

    public static Analytics proxyProvide(NetworkModule module, Provider<AuthAnalytics> provider) {
        // provider.get() runs before the module call, so an exception while building AuthAnalytics
        // surfaces here and provideAnalytics is never reached.
        return provide(module, provider.get());
    }

    public static Analytics provide(NetworkModule module, AuthAnalytics analyticsConfig) {
        // A null from provideAnalytics throws NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideAnalytics(analyticsConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
