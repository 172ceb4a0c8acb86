/*
 * Builds a JourneySummaryPresentationImpl for Dagger from three providers: a listener, a context
 * and an adapter. create wraps the providers in a factory. Each get() hands them to newInstance,
 * which pulls one value from each provider and calls the constructor, so every get() yields a new
 * presentation.
 */
package app.galnetor;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui.JourneySummaryPresentationImpl;

import app.journey.summary.JourneySummaryAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import summarycontract.JourneySummaryListener;

public final class JourneySummaryPresentationFactory implements Factory<JourneySummaryPresentationImpl> {
  private final Provider<JourneySummaryListener> presenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JourneySummaryAdapter> routerProvider;

  public JourneySummaryPresentationFactory(Provider<JourneySummaryListener> presenterProvider,
      Provider<Context> contextProvider, Provider<JourneySummaryAdapter> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Nothing is cached here: a second get() calls each provider again and builds a second instance.
   */
  @Override
  public JourneySummaryPresentationImpl get() {
    return newInstance(presenterProvider, contextProvider, routerProvider);
  }

  public static JourneySummaryPresentationFactory create(
      Provider<JourneySummaryListener> presenterProvider, Provider<Context> contextProvider,
      Provider<JourneySummaryAdapter> routerProvider) {
    return new JourneySummaryPresentationFactory(presenterProvider, contextProvider, routerProvider);
  }

  /** Proxies {@link JourneySummaryPresentationImpl#JourneySummaryPresentationImpl}. */
  public static JourneySummaryPresentationImpl newInstance(
      Provider<JourneySummaryListener> journeySummaryInteractorProvider,
      Provider<Context> contextProvider,
      Provider<JourneySummaryAdapter> routerProvider) {
    // The providers are read in the constructor's argument order (listener, context, adapter) at
    // the moment of this call, not when the factory was created.
    return new JourneySummaryPresentationImpl(journeySummaryInteractorProvider.get(), contextProvider.get(), routerProvider.get());
  }
}
