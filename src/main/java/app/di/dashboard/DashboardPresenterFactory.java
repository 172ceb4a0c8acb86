/*
 * Supplies app.dashboard.DashboardView by calling DashboardModule.provideDashboardPresenter, which
 * returns the module's DashboardFragment. Every get repeats the module call, and checkNotNull
 * throws a NullPointerException if it yields null.
 */
package app.di.dashboard;

import app.dashboard.DashboardView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardPresenterFactory implements Factory<DashboardView> {
  private final DashboardModule module;

  public DashboardPresenterFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public DashboardView get() {
    return provideInstance(module);
  }

  public static DashboardPresenterFactory create(DashboardModule module) {
    return new DashboardPresenterFactory(module);
  }

  public static DashboardView provideInstance(DashboardModule module) {
    return provideDashboardPresenter(module);
  }

  public static DashboardView provideDashboardPresenter(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideDashboardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
