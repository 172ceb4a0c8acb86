/*
 * Supplies Logger2 by passing the CrashlyticsLogger from its provider to
 * AppModule.provideCrashReporter. Each get() resolves that provider and calls the module once. It
 * returns the module's result unchanged after a null check.
 */
package app.di2;

import app.analytics.Logger2;
import app.crashlytics.CrashlyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedLoggerFactory implements Factory<Logger2> {
    private final AppModule module;
    private final Provider<CrashlyticsLogger> provider;

    public ProvidedLoggerFactory(AppModule module, Provider<CrashlyticsLogger> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedLoggerFactory create(AppModule module, Provider<CrashlyticsLogger> provider) {
        return new ProvidedLoggerFactory(module, provider);
    }

    @Override
    public Logger2 get() {
        return proxyProvide(module, provider);
    }

    public static Logger2 proxyProvide(AppModule module, Provider<CrashlyticsLogger> provider) {
        // The CrashlyticsLogger is resolved here on every call, so this factory caches nothing.
        return provide(module, provider.get());
    }

    public static Logger2 provide(AppModule module, CrashlyticsLogger crashlyticsLogger) {
        // A null Logger2 throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCrashReporter(crashlyticsLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
