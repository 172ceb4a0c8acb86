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
public final class SelvoDorModule_ProvideSelectionInteractorFactory implements Factory<SelectTicketAnalytics> {
  private final SelvoDorModule module;

  private final Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider;

  public SelvoDorModule_ProvideSelectionInteractorFactory(
      SelvoDorModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    this.module = module;
    this.selectTicketAnalyticsProvider = selectTicketAnalyticsProvider;
  }

  public static SelvoDorModule_ProvideSelectionInteractorFactory create(
      SelvoDorModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    return new SelvoDorModule_ProvideSelectionInteractorFactory(module, selectTicketAnalyticsProvider);
  }

  public static SelectTicketAnalytics provideInstance(
      SelvoDorModule module,
      Provider<SelectTicketAnalyticsImpl> selectTicketAnalyticsProvider) {
    // Asks the provider on every call; whether the same analytics instance comes back depends on
    // that provider.
    return proxyProvideSelectionInteractor(module, selectTicketAnalyticsProvider.get());
  }

  public static SelectTicketAnalytics proxyProvideSelectionInteractor(
      SelvoDorModule instance, SelectTicketAnalyticsImpl select) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideSelectionInteractor(select),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelectTicketAnalytics get() {
    return provideInstance(module, selectTicketAnalyticsProvider);
  }
}
