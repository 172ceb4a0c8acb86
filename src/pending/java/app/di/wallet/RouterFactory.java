package app.di.wallet;

import analytics.AnalyticsImpl;
import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes AnalyticsImpl as AnalyticsTracker. Each get() makes one provider call and caches
 * nothing.
 */
public final class RouterFactory implements Factory<AnalyticsTracker> {
  private final FragmentModule module;

  private final Provider<AnalyticsImpl> provider;

  public RouterFactory(FragmentModule module, Provider<AnalyticsImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideRouter(module, provider);
  }

  public static RouterFactory create(FragmentModule module, Provider<AnalyticsImpl> provider) {
    return new RouterFactory(module, provider);
  }

  /**
   * Resolves the implementation first, then narrows it through the module.
   */
  public static AnalyticsTracker provideRouter(FragmentModule instance,
      Provider<AnalyticsImpl> analyticsImplProvider) {
    return checkNonNullRouter(instance, analyticsImplProvider.get());
  }

  /**
   * The module passes its argument through, so this only throws when the provider returned null.
   */
  public static AnalyticsTracker checkNonNullRouter(FragmentModule instance,
      AnalyticsImpl analyticsImpl) {
    return Preconditions.checkNotNull(instance.bindRouter(analyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
