/*
 * Lets code depend on the SchedulerProvider interface while AppModule.provideSchedulerProvider
 * decides what to return for a given SchedulerProviderImpl. get() delegates to proxyProvide, which
 * resolves the provider, and then to provide, which applies the null check. Both static methods
 * can be called without a factory instance.
 */
package app.di2;

import app.scheduling.SchedulerProviderImpl;
import app.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SchedulerProvider from AppModule, passing the SchedulerProviderImpl its provider yields on
 * each get(). Nothing is kept between calls.
 */
public final class ProvidedSchedulerProviderFactory implements Factory<SchedulerProvider> {
    private final AppModule module;
    /**
     * Its binding's scope decides whether the same SchedulerProviderImpl reaches the module each
     * time.
     */
    private final Provider<SchedulerProviderImpl> provider;

    public ProvidedSchedulerProviderFactory(AppModule module, Provider<SchedulerProviderImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedSchedulerProviderFactory create(AppModule module, Provider<SchedulerProviderImpl> provider) {
        return new ProvidedSchedulerProviderFactory(module, provider);
    }

    @Override
    public SchedulerProvider get() {
        return proxyProvide(module, provider);
    }

    public static SchedulerProvider proxyProvide(AppModule module, Provider<SchedulerProviderImpl> provider) {
        return provide(module, provider.get());
    }

    public static SchedulerProvider provide(AppModule module, SchedulerProviderImpl schedulerConfig) {
        // A null SchedulerProvider throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSchedulerProvider(schedulerConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
