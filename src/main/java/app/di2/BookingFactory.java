/*
 * Turns three providers into one FeatureToggles value. get() delegates to proxyProvideBooking,
 * which resolves the three dependencies and hands them to provideBooking. The static methods let a
 * component reach the module without holding a factory instance. No value is kept, so each get()
 * asks the module again.
 */
package app.di2;

import javax.inject.Provider;

import app.config.FlavourProvider;
import app.config.ResourceProvider;
import config.ConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.flow.FeatureToggles;

/**
 * Supplies FeatureToggles from AppModule.provideNavigationConfig, built from ConfigManager,
 * ResourceProvider and FlavourProvider.
 */
public final class BookingFactory implements Factory<FeatureToggles> {
  /**
   * This module's provideNavigationConfig does the actual building on every get().
   */
  private final AppModule module;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<FlavourProvider> flavourProvider;

  public BookingFactory(AppModule module, Provider<ConfigManager> configManagerProvider,
      Provider<ResourceProvider> resourceProvider, Provider<FlavourProvider> flavourProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
    this.resourceProvider = resourceProvider;
    this.flavourProvider = flavourProvider;
  }

  @Override
  public FeatureToggles get() {
    return proxyProvideBooking(module, configManagerProvider, resourceProvider, flavourProvider);
  }

  public static BookingFactory create(AppModule module,
      Provider<ConfigManager> configManagerProvider, Provider<ResourceProvider> resourceProvider,
      Provider<FlavourProvider> flavourProvider) {
    return new BookingFactory(module, configManagerProvider, resourceProvider, flavourProvider);
  }

  public static FeatureToggles proxyProvideBooking(AppModule instance,
      Provider<ConfigManager> configManagerProvider, Provider<ResourceProvider> resourceProvider,
      Provider<FlavourProvider> flavourProvider) {
    // Each provider is resolved once per call, in argument order. An exception from any of them
    // stops the build before the module is reached.
    return provideBooking(instance, configManagerProvider.get(), resourceProvider.get(), flavourProvider.get());
  }

  public static FeatureToggles provideBooking(AppModule instance, ConfigManager configManager,
      ResourceProvider resourceProvider, FlavourProvider flavourProvider) {
    // A null from the module throws a NullPointerException with this message rather than reaching
    // the injection sites.
    return Preconditions.checkNotNull(instance.provideNavigationConfig(configManager, resourceProvider, flavourProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
