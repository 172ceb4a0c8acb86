/*
 * Supplies a RecentSearchesAdapter by calling DashboardModule.provideRecentSearchesAdapter, which
 * constructs a new adapter each time. get, provideInstance and provideRecentSearchesAdapter chain
 * into that one call, and checkNotNull throws a NullPointerException if it returns null.
 */
package app.di.dashboard;

import com.selridex.main.tabs.plan.dashboard.ui.RecentSearchesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentSearchesAdapterFactory implements Factory<RecentSearchesAdapter> {
  private final DashboardModule module;

  public RecentSearchesAdapterFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public RecentSearchesAdapter get() {
    return provideInstance(module);
  }

  public static RecentSearchesAdapterFactory create(DashboardModule module) {
    return new RecentSearchesAdapterFactory(module);
  }

  public static RecentSearchesAdapter provideInstance(DashboardModule module) {
    return provideRecentSearchesAdapter(module);
  }

  /**
   * This method is static so callers can skip building a factory.
   */
  public static RecentSearchesAdapter provideRecentSearchesAdapter(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideRecentSearchesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
