package app.di.providers;

import ralrilin.RalriLinTracker;
import ralrilin.RalriLinTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite its name, this supplies the RalriLinTracker, which the module builds from the
 * RalriLinTrackerImpl that configProvider yields.
 */
public final class ApiClientFactory implements Factory<RalriLinTracker> {
    private final ProvidersModule module;

    private final Provider<RalriLinTrackerImpl> configProvider;

    public ApiClientFactory(ProvidersModule module, Provider<RalriLinTrackerImpl> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ApiClientFactory create(ProvidersModule module, Provider<RalriLinTrackerImpl> configProvider) {
        return new ApiClientFactory(module, configProvider);
    }

    public static RalriLinTracker provideInstance(ProvidersModule module, Provider<RalriLinTrackerImpl> configProvider) {
        return provideNonNull(module, configProvider.get());
    }

    /**
     * A null from the module throws a NullPointerException with this message, so get() never
     * returns null.
     */
    public static RalriLinTracker provideNonNull(ProvidersModule module, RalriLinTrackerImpl config) {
        return Preconditions.checkNotNull(module.provideTracker(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RalriLinTracker get() {
        return provideInstance(module, configProvider);
    }
}
