/*
 * Supplies FeatureConfig by handing the RemoteConfigManager from its provider to
 * AppModule.provideFirebaseConfig. get() runs proxyProvide, which resolves the provider, and then
 * provide, which returns the module's result after a null check.
 */
package app.di2;

import app.config.FeatureConfig;
import app.config.RemoteConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedFeatureConfigFactory implements Factory<FeatureConfig> {
    private final AppModule module;
    /**
     * Read on every get(); its binding alone decides whether the same RemoteConfigManager is
     * reused across calls.
     */
    private final Provider<RemoteConfigManager> provider;

    public ProvidedFeatureConfigFactory(AppModule module, Provider<RemoteConfigManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedFeatureConfigFactory create(AppModule module, Provider<RemoteConfigManager> provider) {
        return new ProvidedFeatureConfigFactory(module, provider);
    }

    @Override
    public FeatureConfig get() {
        return proxyProvide(module, provider);
    }

    public static FeatureConfig proxyProvide(AppModule module, Provider<RemoteConfigManager> provider) {
        return provide(module, provider.get());
    }

    public static FeatureConfig provide(AppModule module, RemoteConfigManager remoteConfigManager) {
        // A null FeatureConfig throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideFirebaseConfig(remoteConfigManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
