/*
 * Yields dashboard.DashboardView, a different type from app.dashboard.DashboardView, by taking a
 * DashboardPresentationImpl from its provider and passing it to
 * DashboardModule.provideDashboardView, which returns it unchanged. Only the module and the
 * provider are stored, and the presentation object is obtained on each get.
 */
package app.di.dashboard;

import com.selridex.main.tabs.plan.dashboard.ui.DashboardPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dashboard.DashboardView;

import javax.inject.Provider;

public final class DashboardViewFactory implements Factory<DashboardView> {
  private final DashboardModule module;

  private final Provider<DashboardPresentationImpl> providesProvider;

  public DashboardViewFactory(
      DashboardModule module, Provider<DashboardPresentationImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public DashboardView get() {
    return provideInstance(module, providesProvider);
  }

  public static DashboardViewFactory create(
      DashboardModule module, Provider<DashboardPresentationImpl> providesProvider) {
    return new DashboardViewFactory(module, providesProvider);
  }

  /**
   * The provider is read first, then the module method runs. A null from the module raises a
   * NullPointerException with the fixed message.
   */
  public static DashboardView provideInstance(
      DashboardModule module, Provider<DashboardPresentationImpl> providesProvider) {
    return provideDashboardView(module, providesProvider.get());
  }

  public static DashboardView provideDashboardView(
      DashboardModule instance, DashboardPresentationImpl provides) {
    return Preconditions.checkNotNull(
        instance.provideDashboardView(provides),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
