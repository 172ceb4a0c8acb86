/*
 * Dagger factory that binds Analytics2 to AnalyticsImpl. On each get it first pulls an
 * AnalyticsImpl from the injected provider, then hands it to the module's provideDataSource, which
 * returns the same object typed as Analytics2.
 */
package app.quanerex.di;

import app.analytics.Analytics2;
import app.analytics.AnalyticsImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceProviderFactory implements Factory<Analytics2> {
  private final BusServiceListModule module;

  /**
   * Queried once per get; whether it returns a shared or a fresh AnalyticsImpl is up to this
   * provider.
   */
  private final Provider<AnalyticsImpl> analyticsProvider;

  public DataSourceProviderFactory(BusServiceListModule module,
      Provider<AnalyticsImpl> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Analytics2 get() {
    return provideDataSource(module, analyticsProvider);
  }

  public static DataSourceProviderFactory create(BusServiceListModule module,
      Provider<AnalyticsImpl> analyticsProvider) {
    return new DataSourceProviderFactory(module, analyticsProvider);
  }

  public static Analytics2 provideDataSource(BusServiceListModule instance,
      Provider<AnalyticsImpl> analyticsProvider) {
    return proxyProvideDataSource(instance, analyticsProvider.get());
  }

  public static Analytics2 proxyProvideDataSource(BusServiceListModule instance,
      AnalyticsImpl analyticsData) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideDataSource(analyticsData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
