/*
 * Hands callers the TimeProvider interface that AppModule.provideTimeProvider returns, so they do
 * not depend on TimeProviderImpl. get() passes through proxyProvide, which resolves the provider,
 * to provide, which null-checks the module's result. create() and the constructor just store their
 * arguments.
 */
package app.di2;

import app.scheduling.TimeProvider;
import app.scheduling.TimeProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TimeProvider from AppModule, given the TimeProviderImpl its provider yields on each get().
 * This factory does not keep that TimeProviderImpl.
 */
public final class ProvidedTimeProviderFactory implements Factory<TimeProvider> {
    private final AppModule module;
    /**
     * Asked once per get(); its binding decides whether the same TimeProviderImpl is reused.
     */
    private final Provider<TimeProviderImpl> provider;

    public ProvidedTimeProviderFactory(AppModule module, Provider<TimeProviderImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedTimeProviderFactory create(AppModule module, Provider<TimeProviderImpl> provider) {
        return new ProvidedTimeProviderFactory(module, provider);
    }

    @Override
    public TimeProvider get() {
        return proxyProvide(module, provider);
    }

    public static TimeProvider proxyProvide(AppModule module, Provider<TimeProviderImpl> provider) {
        return provide(module, provider.get());
    }

    public static TimeProvider provide(AppModule module, TimeProviderImpl timeSource) {
        // A null from provideTimeProvider throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTimeProvider(timeSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
