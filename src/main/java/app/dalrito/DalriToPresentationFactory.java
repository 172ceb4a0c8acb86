package app.dalrito;

import app.config.ResourceProvider;

import app.evrator.CustomerView;

import com.selridex.main.tabs.tickets.rail.screens.dalrito.ui.DalriToPresentationImpl;

import dagger.internal.Factory;

import config.ConfigManager;

import javax.inject.Provider;

/**
 * Builds a new presentation on every get(); nothing is cached.
 */
public final class DalriToPresentationFactory implements Factory<DalriToPresentationImpl> {
  private final Provider<CustomerView> presenterProvider;

  private final Provider<ResourceProvider> dependencyProvider;

  private final Provider<ConfigManager> analyticsProvider;

  public DalriToPresentationFactory(
      Provider<CustomerView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DalriToPresentationImpl get() {
    // Argument order must stay: CustomerView, ResourceProvider, ConfigManager, matching the
    // constructor.
    return newInstance(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * create() only stores the providers; no presentation is built until get().
   */
  public static DalriToPresentationFactory create(
      Provider<CustomerView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager> analyticsProvider) {
    return new DalriToPresentationFactory(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /** Proxies {@link DalriToPresentationImpl#DalriToPresentationImpl}. */
  public static DalriToPresentationImpl newInstance(
      Provider<CustomerView> presenter, Provider<ResourceProvider> resourceProvider,
      Provider<ConfigManager> analytics) {
    // Each provider is asked for a value once; the ConfigManager from analyticsProvider is the
    // third constructor argument.
    return new DalriToPresentationImpl(presenter.get(), resourceProvider.get(), analytics.get());
  }
}
