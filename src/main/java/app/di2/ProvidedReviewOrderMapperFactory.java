/*
 * Supplies ReviewOrderMapper by calling AppModule.provideAppConfigService with four values: a
 * ResourceProvider, a FeatureConfig, a FlavourProvider and a ConfigManager. get() passes the four
 * stored providers to proxyProvide, which resolves each one once per call. It then forwards the
 * values to provide, where the module's result is null-checked. Nothing is cached, so every get()
 * resolves all four again.
 */
package app.di2;

import app.config.FeatureConfig;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.reviewyourorder3.ReviewOrderMapper;
import config.ConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedReviewOrderMapperFactory implements Factory<ReviewOrderMapper> {
    private final AppModule module;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<FeatureConfig> featureConfig;
    private final Provider<FlavourProvider> flavourProvider;
    /**
     * Last of the four providers; proxyProvide receives it under the parameter name
     * configManager2Provider.
     */
    private final Provider<ConfigManager> configManager;

    public ProvidedReviewOrderMapperFactory(AppModule module, Provider<ResourceProvider> resourceProvider, Provider<FeatureConfig> featureConfig, Provider<FlavourProvider> flavourProvider, Provider<ConfigManager> configManager) {
        this.module = module;
        this.resourceProvider = resourceProvider;
        this.featureConfig = featureConfig;
        this.flavourProvider = flavourProvider;
        this.configManager = configManager;
    }

    public static ProvidedReviewOrderMapperFactory create(AppModule module, Provider<ResourceProvider> resourceProvider, Provider<FeatureConfig> featureConfig, Provider<FlavourProvider> flavourProvider, Provider<ConfigManager> configManager) {
        return new ProvidedReviewOrderMapperFactory(module, resourceProvider, featureConfig, flavourProvider, configManager);
    }

    @Override
    public ReviewOrderMapper get() {
        return proxyProvide(module, resourceProvider, featureConfig, flavourProvider, configManager);
    }

    public static ReviewOrderMapper proxyProvide(AppModule module, Provider<ResourceProvider> resourceProvider, Provider<FeatureConfig> featureConfig, Provider<FlavourProvider> flavourProvider, Provider<ConfigManager> configManager2Provider) {
        // Java evaluates these arguments left to right, so the ResourceProvider is resolved first
        // and the ConfigManager last. An exception from any provider stops the later ones from
        // being asked and skips the module call. For example, if featureConfig.get() throws, the
        // ResourceProvider has already been obtained but the FlavourProvider and ConfigManager
        // have not.
        return provide(module, resourceProvider.get(), featureConfig.get(), flavourProvider.get(), configManager2Provider.get());
    }

    public static ReviewOrderMapper provide(AppModule module, ResourceProvider resourceProvider, FeatureConfig featureConfig, FlavourProvider flavourProvider, ConfigManager configManager2) {
        // A null from provideAppConfigService throws NullPointerException with this message rather
        // than reaching the caller.
        return Preconditions.checkNotNull(module.provideAppConfigService(resourceProvider, featureConfig, flavourProvider, configManager2), "Cannot return null from a non-@Nullable @Provides method");
    }
}
