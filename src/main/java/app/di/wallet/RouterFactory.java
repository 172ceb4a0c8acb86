/*
 * Dagger factory for the WalletAnalytics binding, backed by AnalyticsImpl through
 * FragmentModule.bindRouter, which forwards its argument unchanged.
 */
package app.di.wallet;

import analytics.AnalyticsImpl;
import walletanalytics.WalletAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes AnalyticsImpl as WalletAnalytics. Each get() makes one provider call and caches
 * nothing.
 */
public final class RouterFactory implements Factory<WalletAnalytics> {
  private final FragmentModule module;

  /**
   * Supplies the AnalyticsImpl; FragmentModule also binds AnalyticsImpl as AnalyticsTracker, so
   * both interfaces share an instance only if this provider returns one.
   */
  private final Provider<AnalyticsImpl> provider;

  public RouterFactory(FragmentModule module, Provider<AnalyticsImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WalletAnalytics get() {
    return provideRouter(module, provider);
  }

  public static RouterFactory create(FragmentModule module, Provider<AnalyticsImpl> provider) {
    return new RouterFactory(module, provider);
  }

  public static WalletAnalytics provideRouter(FragmentModule instance,
      Provider<AnalyticsImpl> analyticsImplProvider) {
    return checkNonNullRouter(instance, analyticsImplProvider.get());
  }

  public static WalletAnalytics checkNonNullRouter(FragmentModule instance,
      AnalyticsImpl analyticsImpl) {
    // A null AnalyticsImpl from the provider ends here as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.bindRouter(analyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
