/*
 * get() passes through provideWithProviders, which resolves AnalyticsImpl, and then through
 * provideCache, which hands it to the module and null-checks the result. The two static methods
 * work without a CacheFactory instance.
 */
package app.di2;

import analytics.AnalyticsTracker;
import analytics.AnalyticsImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AnalyticsTracker from AppModule.provideAnalytics with the current AnalyticsImpl. This class keeps no
 * instance between get() calls.
 */
public final class CacheFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  /**
   * Queried on every get(), so each module call receives whatever AnalyticsImpl the provider
   * returns at that moment.
   */
  private final Provider<AnalyticsImpl> cacheConfigProvider;

  public CacheFactory(AppModule module, Provider<AnalyticsImpl> cacheConfigProvider) {
    this.module = module;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  public static CacheFactory create(AppModule module, Provider<AnalyticsImpl> cacheConfigProvider) {
    return new CacheFactory(module, cacheConfigProvider);
  }

  /**
   * Static entry that needs no CacheFactory instance, only the module and the provider.
   */
  public static AnalyticsTracker provideWithProviders(AppModule module, Provider<AnalyticsImpl> cacheConfigProvider) {
    return provideCache(module, cacheConfigProvider.get());
  }

  public static AnalyticsTracker provideCache(AppModule module, AnalyticsImpl cacheConfig) {
    // A null AnalyticsTracker throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAnalytics(cacheConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return provideWithProviders(this.module, this.cacheConfigProvider);
  }
}
