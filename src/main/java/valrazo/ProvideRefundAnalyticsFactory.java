/*
 * Supplies the RefundAnalytics binding by passing an AnalyticsRefundReporter from the injected
 * provider into the module's provideAnalytics. get runs provideInstance, which fetches the
 * reporter and hands it to proxyProvideAnalytics, where a null result from the module is turned
 * into an exception.
 */
package valrazo;

import app.refund.AnalyticsRefundReporter;
import app.refund.RefundAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import refunds.refundunavailable.di.RefundUnavailableModule;

public final class ProvideRefundAnalyticsFactory implements Factory<RefundAnalytics> {
  private final RefundUnavailableModule module;

  private final Provider<AnalyticsRefundReporter> provider;

  public ProvideRefundAnalyticsFactory(RefundUnavailableModule module,
      Provider<AnalyticsRefundReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideRefundAnalyticsFactory create(RefundUnavailableModule module,
      Provider<AnalyticsRefundReporter> provider) {
    return new ProvideRefundAnalyticsFactory(module, provider);
  }

  public static RefundAnalytics provideInstance(RefundUnavailableModule module,
      Provider<AnalyticsRefundReporter> provider) {
    // The reporter is fetched on every call before the module method runs, so a failing provider
    // stops the call before provideAnalytics is reached.
    return proxyProvideAnalytics(module, provider.get());
  }

  public static RefundAnalytics proxyProvideAnalytics(RefundUnavailableModule instance,
      AnalyticsRefundReporter analytics) {
    // A null from provideAnalytics makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideAnalytics(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefundAnalytics get() {
    return provideInstance(module, provider);
  }
}
