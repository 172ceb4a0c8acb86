/*
 * Supplies the ResourceProvider interface by passing the AndroidResourceProvider from its provider
 * to AppModule.provideResourceProvider. get() goes through proxyProvide, which resolves the
 * provider, to provide, which null-checks the module's result. create() and the constructor only
 * store their arguments.
 */
package app.di2;

import app.config.AndroidResourceProvider;
import app.config.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedResourceProviderFactory implements Factory<ResourceProvider> {
    private final AppModule module;
    /**
     * Asked once per get(); this factory does not keep the AndroidResourceProvider it receives.
     */
    private final Provider<AndroidResourceProvider> provider;

    public ProvidedResourceProviderFactory(AppModule module, Provider<AndroidResourceProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedResourceProviderFactory create(AppModule module, Provider<AndroidResourceProvider> provider) {
        return new ProvidedResourceProviderFactory(module, provider);
    }

    @Override
    public ResourceProvider get() {
        return proxyProvide(module, provider);
    }

    public static ResourceProvider proxyProvide(AppModule module, Provider<AndroidResourceProvider> provider) {
        return provide(module, provider.get());
    }

    public static ResourceProvider provide(AppModule module, AndroidResourceProvider androidResourceProvider) {
        // A null from provideResourceProvider throws NullPointerException with this message
        // instead of being injected.
        return Preconditions.checkNotNull(module.provideResourceProvider(androidResourceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
