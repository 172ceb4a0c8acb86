/*
 * Builds a SeasonCustomerDetailsPresentationImpl for Dagger from three providers that supply a
 * CustomerView, a ResourceProvider and a ConfigManager. create wraps the providers in a factory
 * instance, and get hands them to the static newInstance. newInstance pulls one value from each
 * provider and passes them to the constructor, so every get call looks up all three providers
 * again and constructs a new object.
 */
package app.dalrito;

import app.config.ResourceProvider;

import app.evrator.CustomerView;

import com.selridex.main.tabs.tickets.rail.screens.dalrito.ui.SeasonCustomerDetailsPresentationImpl;

import dagger.internal.Factory;

import config.ConfigManager;

import javax.inject.Provider;

public final class SeasonCustomerDetailsPresentationFactory implements Factory<SeasonCustomerDetailsPresentationImpl> {
  /**
   * Field names do not match their types: presenterProvider yields the CustomerView,
   * dependencyProvider the ResourceProvider and analyticsProvider the ConfigManager.
   */
  private final Provider<CustomerView> presenterProvider;

  private final Provider<ResourceProvider> dependencyProvider;

  private final Provider<ConfigManager> analyticsProvider;

  public SeasonCustomerDetailsPresentationFactory(
      Provider<CustomerView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SeasonCustomerDetailsPresentationImpl get() {
    // Argument order must stay: CustomerView, ResourceProvider, ConfigManager, matching the
    // constructor.
    return newInstance(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * Static entry point equivalent to the constructor; the providers are stored as given and are
   * not queried until get runs.
   */
  public static SeasonCustomerDetailsPresentationFactory create(
      Provider<CustomerView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager> analyticsProvider) {
    return new SeasonCustomerDetailsPresentationFactory(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /** Proxies {@link SeasonCustomerDetailsPresentationImpl#SeasonCustomerDetailsPresentationImpl}. */
  public static SeasonCustomerDetailsPresentationImpl newInstance(
      Provider<CustomerView> presenter, Provider<ResourceProvider> resourceProvider,
      Provider<ConfigManager> analytics) {
    // Each provider is asked for a value once; the ConfigManager from analyticsProvider is the
    // third constructor argument.
    return new SeasonCustomerDetailsPresentationImpl(presenter.get(), resourceProvider.get(), analytics.get());
  }
}
