package app.dalrito;

import app.config.ResourceProvider;

import app.evrator.EvraTorView;

import com.selridex.main.tabs.tickets.rail.screens.dalrito.ui.DalriToPresentationImpl;

import dagger.internal.Factory;

import app.configuration.ConfigManager2;

import javax.inject.Provider;

/**
 * Builds a new presentation on every get(); nothing is cached.
 */
public final class DalriToPresentationFactory implements Factory<DalriToPresentationImpl> {
  private final Provider<EvraTorView> presenterProvider;

  private final Provider<ResourceProvider> dependencyProvider;

  private final Provider<ConfigManager2> analyticsProvider;

  public DalriToPresentationFactory(
      Provider<EvraTorView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager2> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DalriToPresentationImpl get() {
    // Argument order must stay: EvraTorView, ResourceProvider, ConfigManager2, matching the
    // constructor.
    return newInstance(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /**
   * create() only stores the providers; no presentation is built until get().
   */
  public static DalriToPresentationFactory create(
      Provider<EvraTorView> presenterProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ConfigManager2> analyticsProvider) {
    return new DalriToPresentationFactory(presenterProvider, dependencyProvider, analyticsProvider);
  }

  /** Proxies {@link DalriToPresentationImpl#DalriToPresentationImpl}. */
  public static DalriToPresentationImpl newInstance(
      Provider<EvraTorView> presenter, Provider<ResourceProvider> resourceProvider,
      Provider<ConfigManager2> analytics) {
    // Each provider is asked for a value once; the ConfigManager2 from analyticsProvider is the
    // third constructor argument.
    return new DalriToPresentationImpl(presenter.get(), resourceProvider.get(), analytics.get());
  }
}
