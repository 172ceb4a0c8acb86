package app.di2;

import app.cache.Cache;
import app.cache.CacheConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Cache from AppModule.provideAnalytics with the current CacheConfig. This class keeps no
 * instance between get() calls.
 */
public final class CacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<CacheConfig> cacheConfigProvider;

  public CacheFactory(AppModule module, Provider<CacheConfig> cacheConfigProvider) {
    this.module = module;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  public static CacheFactory create(AppModule module, Provider<CacheConfig> cacheConfigProvider) {
    return new CacheFactory(module, cacheConfigProvider);
  }

  public static Cache provideWithProviders(AppModule module, Provider<CacheConfig> cacheConfigProvider) {
    return provideCache(module, cacheConfigProvider.get());
  }

  public static Cache provideCache(AppModule module, CacheConfig cacheConfig) {
    // A null Cache throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAnalytics(cacheConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    return provideWithProviders(this.module, this.cacheConfigProvider);
  }
}
