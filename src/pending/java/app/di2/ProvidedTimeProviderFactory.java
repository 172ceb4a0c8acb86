package app.di2;

import app.scheduling.TimeProvider;
import app.scheduling.TimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TimeProvider from AppModule, given the TimeSource its provider yields on each get().
 * This factory does not keep that TimeSource.
 */
public final class ProvidedTimeProviderFactory implements Factory<TimeProvider> {
    private final AppModule module;
    private final Provider<TimeSource> provider;

    public ProvidedTimeProviderFactory(AppModule module, Provider<TimeSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedTimeProviderFactory create(AppModule module, Provider<TimeSource> provider) {
        return new ProvidedTimeProviderFactory(module, provider);
    }

    @Override
    public TimeProvider get() {
        return proxyProvide(module, provider);
    }

    public static TimeProvider proxyProvide(AppModule module, Provider<TimeSource> provider) {
        return provide(module, provider.get());
    }

    public static TimeProvider provide(AppModule module, TimeSource timeSource) {
        // Throws NullPointerException with this message if provideTimeProvider returns null.
        return Preconditions.checkNotNull(module.provideTimeProvider(timeSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
