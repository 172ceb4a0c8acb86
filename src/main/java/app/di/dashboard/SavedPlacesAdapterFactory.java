/*
 * Supplies a DecoratedSavedPlacesAdapter by calling DashboardModule.provideSavedPlacesAdapter,
 * which wraps a new SavedPlacesAdapter in a new decorator on each call. get and provideInstance
 * both chain into that call, and a null result throws a NullPointerException.
 */
package app.di.dashboard;

import com.selridex.main.tabs.plan.dashboard.ui.DecoratedSavedPlacesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedPlacesAdapterFactory implements Factory<DecoratedSavedPlacesAdapter> {
  private final DashboardModule module;

  public SavedPlacesAdapterFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public DecoratedSavedPlacesAdapter get() {
    return provideInstance(module);
  }

  public static SavedPlacesAdapterFactory create(DashboardModule module) {
    return new SavedPlacesAdapterFactory(module);
  }

  public static DecoratedSavedPlacesAdapter provideInstance(DashboardModule module) {
    return provideSavedPlacesAdapter(module);
  }

  /**
   * This method is static so callers can skip building a factory.
   */
  public static DecoratedSavedPlacesAdapter provideSavedPlacesAdapter(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideSavedPlacesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
