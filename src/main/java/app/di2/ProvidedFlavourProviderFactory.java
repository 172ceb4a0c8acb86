/*
 * Supplies FlavourProvider by passing the FlavourChecks from its provider to
 * AppModule.provideFlavourProvider. get() delegates to proxyProvide, which resolves the
 * FlavourChecks, and then to provide, which null-checks the module's result. Nothing is stored
 * between calls.
 */
package app.di2;

import app.config.FlavourChecks;
import app.config.FlavourProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedFlavourProviderFactory implements Factory<FlavourProvider> {
    private final AppModule module;
    private final Provider<FlavourChecks> provider;

    public ProvidedFlavourProviderFactory(AppModule module, Provider<FlavourChecks> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedFlavourProviderFactory create(AppModule module, Provider<FlavourChecks> provider) {
        return new ProvidedFlavourProviderFactory(module, provider);
    }

    @Override
    public FlavourProvider get() {
        return proxyProvide(module, provider);
    }

    public static FlavourProvider proxyProvide(AppModule module, Provider<FlavourChecks> provider) {
        // The FlavourChecks is obtained before the module runs, once for each get().
        return provide(module, provider.get());
    }

    public static FlavourProvider provide(AppModule module, FlavourChecks flavourChecks) {
        // A null from provideFlavourProvider throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideFlavourProvider(flavourChecks), "Cannot return null from a non-@Nullable @Provides method");
    }
}
