/*
 * Yields a Navigator by fetching a FullViewExitTracker from its provider and passing it to
 * DashboardModule.provideNavigator, which returns the tracker as the Navigator. The factory holds
 * only the module and the provider and builds nothing until get is called.
 */
package app.di.dashboard;

import app.tracking2.FullViewExitTracker;
import app.tracking2.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  private final DashboardModule module;

  private final Provider<FullViewExitTracker> providesProvider;

  public NavigatorFactory(
      DashboardModule module, Provider<FullViewExitTracker> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public Navigator get() {
    return provideInstance(module, providesProvider);
  }

  public static NavigatorFactory create(
      DashboardModule module, Provider<FullViewExitTracker> providesProvider) {
    return new NavigatorFactory(module, providesProvider);
  }

  /**
   * Calls the provider once per request, then the module. A null result throws a
   * NullPointerException rather than being returned.
   */
  public static Navigator provideInstance(
      DashboardModule module, Provider<FullViewExitTracker> providesProvider) {
    return provideNavigator(module, providesProvider.get());
  }

  public static Navigator provideNavigator(
      DashboardModule instance, FullViewExitTracker provides) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(provides),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
