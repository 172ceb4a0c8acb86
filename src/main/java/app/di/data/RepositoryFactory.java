/*
 * Yields RefundAnalytics by taking an AnalyticsRefundReporter from its provider and passing it to
 * RefundConfirmationModule.provideAnalytics. The constructor and create only store the module and
 * the provider, so nothing is built until get runs.
 */
package app.di.data;

import app.refund.AnalyticsRefundReporter;
import app.refund.RefundAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RefundAnalytics> {
  private final RefundConfirmationModule module;
  private final Provider<AnalyticsRefundReporter> providesProvider;

  public RepositoryFactory(RefundConfirmationModule module, Provider<AnalyticsRefundReporter> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public RefundAnalytics get() {
    return provideInstance(module, providesProvider);
  }

  public static RepositoryFactory create(RefundConfirmationModule module, Provider<AnalyticsRefundReporter> providesProvider) {
    return new RepositoryFactory(module, providesProvider);
  }

  /**
   * Reads the provider once per call, then calls the module method. checkNotNull throws a
   * NullPointerException with the fixed message when that method returns null.
   */
  public static RefundAnalytics provideInstance(RefundConfirmationModule module, Provider<AnalyticsRefundReporter> providesProvider) {
    return provideAnalytics(module, providesProvider.get());
  }

  public static RefundAnalytics provideAnalytics(RefundConfirmationModule instance, AnalyticsRefundReporter provides) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(provides), "Cannot return null from a non-@Nullable @Provides method");
  }
}
