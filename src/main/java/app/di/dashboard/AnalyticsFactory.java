/*
 * Yields Analytics2 by taking an AnalyticsImpl from its provider and passing it to
 * DashboardModule.provideAnalytics, which returns it as the interface. The factory keeps no state
 * beyond the module and the provider given at construction.
 */
package app.di.dashboard;

import app.permissions.Analytics2;
import permissions.AnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<Analytics2> {
  private final DashboardModule module;

  private final Provider<AnalyticsImpl> providesProvider;

  public AnalyticsFactory(DashboardModule module, Provider<AnalyticsImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public Analytics2 get() {
    return provideInstance(module, providesProvider);
  }

  public static AnalyticsFactory create(
      DashboardModule module, Provider<AnalyticsImpl> providesProvider) {
    return new AnalyticsFactory(module, providesProvider);
  }

  /**
   * Reads the provider once per call. If the module returns null, checkNotNull throws a
   * NullPointerException with the fixed message instead of returning it.
   */
  public static Analytics2 provideInstance(
      DashboardModule module, Provider<AnalyticsImpl> providesProvider) {
    return provideAnalytics(module, providesProvider.get());
  }

  public static Analytics2 provideAnalytics(DashboardModule instance, AnalyticsImpl provides) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(provides),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
