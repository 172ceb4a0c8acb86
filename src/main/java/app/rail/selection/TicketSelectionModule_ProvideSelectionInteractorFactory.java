/*
 * get passes the stored module and provider to provideInstance. provideInstance pulls one
 * SelectTicketAnalyticsImpl from the provider and hands it to proxyProvideSelectionInteractor.
 * That method calls the module's provideSelectionInteractor and null-checks the result. Both
 * fields are set once at construction, so repeated get calls reuse the same module and provider.
 * create and the public static methods allow the same chain to run without an instance, or with an
 * implementation already in hand.
 */
package app.rail.selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.selectticket.analytics.SelectTicketAnalytics;
import selectanalytics.SelectTicketAnalyticsImpl;

/**
 * Supplies the SelectTicketAnalytics binding from a SelectTicketAnalyticsImpl through
 * provideSelectionInteractor.
 */
public final class TicketSelectionModule_ProvideSelectionInteractorFactory implements Factory<SelectTicketAnalytics> {
  private final TicketSelectionModule module;

  private final Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider;

  public TicketSelectionModule_ProvideSelectionInteractorFactory(
      TicketSelectionModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    this.module = module;
    this.selectTicketAnalyticsProvider = selectTicketAnalyticsProvider;
  }

  /**
   * Equivalent to the constructor and caches nothing, so each call yields a separate factory.
   */
  public static TicketSelectionModule_ProvideSelectionInteractorFactory create(
      TicketSelectionModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    return new TicketSelectionModule_ProvideSelectionInteractorFactory(module, selectTicketAnalyticsProvider);
  }

  public static SelectTicketAnalytics provideInstance(
      TicketSelectionModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    // Asks the provider on every call; whether the same analytics instance comes back depends on
    // that provider.
    return proxyProvideSelectionInteractor(module, selectTicketAnalyticsProvider.get());
  }

  public static SelectTicketAnalytics proxyProvideSelectionInteractor(
      TicketSelectionModule instance, SelectTicketAnalyticsImpl select) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideSelectionInteractor(select),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelectTicketAnalytics get() {
    // Nothing is memoised here, so every get runs the full chain again.
    return provideInstance(module, selectTicketAnalyticsProvider);
  }
}
