/*
 * Supplies a BrowserLauncher by calling AppModule.provideErrorHandler. It uses the same get(),
 * proxyProvide and provide chain as the other factories in this package, and nothing is cached, so
 * each get() calls the module again.
 */
package app.di2;

import app.alerts.BrowserLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedBrowserLauncherFactory implements Factory<BrowserLauncher> {
    private final AppModule module;

    public ProvidedBrowserLauncherFactory(AppModule module) {
        this.module = module;
    }

    public static ProvidedBrowserLauncherFactory create(AppModule module) {
        return new ProvidedBrowserLauncherFactory(module);
    }

    @Override
    public BrowserLauncher get() {
        return proxyProvide(module);
    }

    public static BrowserLauncher proxyProvide(AppModule module) {
        return provide(module);
    }

    public static BrowserLauncher provide(AppModule module) {
        // The module's result must be non-null; otherwise NullPointerException is thrown with this
        // message.
        return Preconditions.checkNotNull(module.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
