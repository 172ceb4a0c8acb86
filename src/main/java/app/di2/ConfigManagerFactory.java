/*
 * Exposes the ConfigManager interface built from a ConfigManagerImpl. get() runs
 * provideWithProviders, which resolves the impl and passes it to provideConfigManager. There the
 * AppModule result is checked for null before it is returned.
 */
package app.di2;

import config.ConfigManager;
import com.selridex.app.persistence.ConfigManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ConfigManager to what AppModule.provideConfigManager returns for a ConfigManagerImpl.
 * Each get() fetches the impl from its provider and repeats the module call.
 */
public final class ConfigManagerFactory implements Factory<ConfigManager> {
  private final AppModule module;

  /**
   * Held for this object's lifetime and queried once per get(). Whether the impl is shared between
   * calls depends on this provider's own scoping.
   */
  private final Provider<ConfigManagerImpl> configManagerImplProvider;

  public ConfigManagerFactory(AppModule module, Provider<ConfigManagerImpl> configManagerImplProvider) {
    this.module = module;
    this.configManagerImplProvider = configManagerImplProvider;
  }

  public static ConfigManagerFactory create(AppModule module, Provider<ConfigManagerImpl> configManagerImplProvider) {
    return new ConfigManagerFactory(module, configManagerImplProvider);
  }

  public static ConfigManager provideWithProviders(AppModule module,
      Provider<ConfigManagerImpl> configManagerImplProvider) {
    return provideConfigManager(module, configManagerImplProvider.get());
  }

  public static ConfigManager provideConfigManager(AppModule module, ConfigManagerImpl configManagerImpl) {
    // A null from provideConfigManager throws NullPointerException carrying this message, so
    // ConfigManager consumers are never injected with null.
    return Preconditions.checkNotNull(module.provideConfigManager(configManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigManager get() {
    return provideWithProviders(this.module, this.configManagerImplProvider);
  }
}
