/*
 * Dagger Factory for JourneyRouteDetailsTracker: it keeps providers for AnalyticsHelper and
 * Context, and each get() builds a new tracker by calling the @Inject constructor with one value
 * from each.
 */
package tracking;

import android.content.Context;

import app.analytics.AnalyticsHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JourneyRouteDetailsTracker_Factory implements Factory<JourneyRouteDetailsTracker> {
  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<Context> contextProvider;

  public JourneyRouteDetailsTracker_Factory(Provider<AnalyticsHelper> analyticsProvider,
      Provider<Context> contextProvider) {
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  public static JourneyRouteDetailsTracker_Factory create(Provider<AnalyticsHelper> analyticsProvider,
      Provider<Context> contextProvider) {
    return new JourneyRouteDetailsTracker_Factory(analyticsProvider, contextProvider);
  }

  public static JourneyRouteDetailsTracker provideInstance(Provider<AnalyticsHelper> analyticsProvider,
      Provider<Context> contextProvider) {
    // Arguments are fetched left to right, AnalyticsHelper first, matching the constructor's
    // parameter order.
    return new JourneyRouteDetailsTracker(analyticsProvider.get(), contextProvider.get());
  }

  @Override
  public JourneyRouteDetailsTracker get() {
    // No caching, so two calls give two distinct trackers.
    return provideInstance(analyticsProvider, contextProvider);
  }
}
