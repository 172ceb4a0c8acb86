/*
 * Supplies Analytics2 through ActivityModule.wrapAnalytics, which returns the given
 * app.events.AnalyticsTracker unchanged as that interface. get() resolves the tracker from its
 * provider on each call and passes it through provideSearch, which null-checks it.
 */
package app.di2;

import app.permissions.Analytics2;
import app.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchFactory implements Factory<Analytics2> {
  private final ActivityModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SearchFactory(ActivityModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SearchFactory create(ActivityModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SearchFactory(module, analyticsTrackerProvider);
  }

  public static Analytics2 provideWithProviders(ActivityModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return provideSearch(module, analyticsTrackerProvider.get());
  }

  public static Analytics2 provideSearch(ActivityModule module, AnalyticsTracker analyticsTracker) {
    // ActivityModule's wrapAnalytics returns its argument, so with that module this throws
    // NullPointerException when the provider yields a null tracker.
    return Preconditions.checkNotNull(module.wrapAnalytics(analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Analytics2 get() {
    return provideWithProviders(this.module, this.analyticsTrackerProvider);
  }
}
