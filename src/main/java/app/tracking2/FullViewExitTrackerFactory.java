/*
 * Creates a FullViewExitTracker on each get, reading AnalyticsHelper and Context from their
 * providers at that moment and passing them to the tracker's constructor. The constructor and
 * create only keep the providers, so nothing is resolved until get.
 */
package app.tracking2;

import android.content.Context;

import app.analytics.AnalyticsHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FullViewExitTrackerFactory implements Factory<FullViewExitTracker> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<Context> contextProvider;

  public FullViewExitTrackerFactory(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<Context> contextProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.contextProvider = contextProvider;
  }

  public static FullViewExitTrackerFactory create(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<Context> contextProvider) {
    return new FullViewExitTrackerFactory(analyticsHelperProvider, contextProvider);
  }

  public static FullViewExitTracker newInstance(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<Context> contextProvider) {
    // Argument order follows the FullViewExitTracker constructor: the analytics helper first, then
    // the context.
    return new FullViewExitTracker(analyticsHelperProvider.get(), contextProvider.get());
  }

  @Override
  public FullViewExitTracker get() {
    return newInstance(analyticsHelperProvider, contextProvider);
  }
}
