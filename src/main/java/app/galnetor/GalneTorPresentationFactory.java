package app.galnetor;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui.GalneTorPresentationImpl;

import app.journey.summary.GalneTorAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import summarycontract.GalneTorListener;

/**
 * Builds a new presentation on every get(); nothing is cached.
 */
public final class GalneTorPresentationFactory implements Factory<GalneTorPresentationImpl> {
  private final Provider<GalneTorListener> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GalneTorAdapter> routerProvider;

  public GalneTorPresentationFactory(Provider<GalneTorListener> presenterProvider,
      Provider<Context> contextProvider, Provider<GalneTorAdapter> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public GalneTorPresentationImpl get() {
    // Argument order must stay: interactor, context, adapter, matching the constructor.
    return newInstance(presenterProvider, contextProvider, routerProvider);
  }

  /**
   * create() only stores the providers; no presentation is built until get().
   */
  public static GalneTorPresentationFactory create(
      Provider<GalneTorListener> presenterProvider, Provider<Context> contextProvider,
      Provider<GalneTorAdapter> routerProvider) {
    return new GalneTorPresentationFactory(presenterProvider, contextProvider, routerProvider);
  }

  /** Proxies {@link GalneTorPresentationImpl#GalneTorPresentationImpl}. */
  public static GalneTorPresentationImpl newInstance(
      Provider<GalneTorListener> galneTorInteractorProvider,
      Provider<Context> contextProvider,
      Provider<GalneTorAdapter> routerProvider) {
    // Each provider is asked for a value once; the GalneTorAdapter from routerProvider is
    // the third constructor argument.
    return new GalneTorPresentationImpl(galneTorInteractorProvider.get(), contextProvider.get(), routerProvider.get());
  }
}
