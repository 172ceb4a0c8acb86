/*
 * Supplies a SavedStopsAdapter by calling DashboardModule.provideSavedStopsAdapter, which
 * constructs a new adapter each time. get, provideInstance and provideSavedStopsAdapter chain into
 * that one call, and checkNotNull throws a NullPointerException on null.
 */
package app.di.dashboard;

import com.selridex.main.tabs.plan.dashboard.ui.SavedStopsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedStopsAdapterFactory implements Factory<SavedStopsAdapter> {
  private final DashboardModule module;

  public SavedStopsAdapterFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public SavedStopsAdapter get() {
    return provideInstance(module);
  }

  public static SavedStopsAdapterFactory create(DashboardModule module) {
    return new SavedStopsAdapterFactory(module);
  }

  public static SavedStopsAdapter provideInstance(DashboardModule module) {
    return provideSavedStopsAdapter(module);
  }

  /**
   * This method is static so callers can skip building a factory.
   */
  public static SavedStopsAdapter provideSavedStopsAdapter(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideSavedStopsAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
