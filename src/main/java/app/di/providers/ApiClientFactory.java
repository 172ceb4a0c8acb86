/*
 * Supplies a ChangeOfJourneyTracker by passing a ChangeOfJourneyTrackerImpl from its provider to
 * the module's provideTracker method. get() calls provideInstance, which resolves the provider and
 * then calls provideNonNull, which rejects a null result.
 */
package app.di.providers;

import ralrilin.ChangeOfJourneyTracker;
import ralrilin.ChangeOfJourneyTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<ChangeOfJourneyTracker> {
    private final ProvidersModule module;

    private final Provider<ChangeOfJourneyTrackerImpl> configProvider;

    public ApiClientFactory(ProvidersModule module, Provider<ChangeOfJourneyTrackerImpl> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ApiClientFactory create(ProvidersModule module, Provider<ChangeOfJourneyTrackerImpl> configProvider) {
        return new ApiClientFactory(module, configProvider);
    }

    public static ChangeOfJourneyTracker provideInstance(ProvidersModule module, Provider<ChangeOfJourneyTrackerImpl> configProvider) {
        // configProvider is resolved again on each call, so whether the impl is shared depends on
        // how that provider is bound.
        return provideNonNull(module, configProvider.get());
    }

    public static ChangeOfJourneyTracker provideNonNull(ProvidersModule module, ChangeOfJourneyTrackerImpl config) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // with this message, so get() never hands back null.
        return Preconditions.checkNotNull(module.provideTracker(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChangeOfJourneyTracker get() {
        return provideInstance(module, configProvider);
    }
}
