/*
 * Supplies a SavedBusRoutesAdapter by calling DashboardModule.provideSavedBusRoutesAdapter, which
 * constructs a new adapter each time. get, provideInstance and provideSavedBusRoutesAdapter chain
 * into that one call, and checkNotNull throws a NullPointerException if it returns null.
 */
package app.di.dashboard;

import com.selridex.main.tabs.plan.dashboard.ui.SavedBusRoutesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedBusRoutesAdapterFactory implements Factory<SavedBusRoutesAdapter> {
  private final DashboardModule module;

  public SavedBusRoutesAdapterFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public SavedBusRoutesAdapter get() {
    return provideInstance(module);
  }

  public static SavedBusRoutesAdapterFactory create(DashboardModule module) {
    return new SavedBusRoutesAdapterFactory(module);
  }

  public static SavedBusRoutesAdapter provideInstance(DashboardModule module) {
    return provideSavedBusRoutesAdapter(module);
  }

  /**
   * This method is static so callers can skip building a factory.
   */
  public static SavedBusRoutesAdapter provideSavedBusRoutesAdapter(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideSavedBusRoutesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
