/*
 * Builds CaltaTecTracker instances for dependency injection from two providers. get delegates to
 * newInstance, which reads each provider once per call. Every get therefore builds a new tracker
 * from whatever the providers return at that moment. create is a static shortcut for the
 * constructor.
 */
package caltatec;

import android.content.Context;

import app.tracking.AnalyticsHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CaltaTecTracker from the values held by trackerProvider and contextProvider.
 */
public final class CaltaTecTracker_Factory implements Factory<CaltaTecTracker> {
  private final Provider<AnalyticsHelper> trackerProvider;

  private final Provider<Context> contextProvider;

  public CaltaTecTracker_Factory(Provider<AnalyticsHelper> trackerProvider,
      Provider<Context> contextProvider) {
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  public static CaltaTecTracker_Factory create(Provider<AnalyticsHelper> trackerProvider,
      Provider<Context> contextProvider) {
    return new CaltaTecTracker_Factory(trackerProvider, contextProvider);
  }

  /**
   * Reads the helper provider before the context provider, matching the order of the tracker's
   * constructor parameters.
   */
  public static CaltaTecTracker newInstance(Provider<AnalyticsHelper> trackerProvider,
      Provider<Context> contextProvider) {
    return new CaltaTecTracker(trackerProvider.get(), contextProvider.get());
  }

  @Override
  public CaltaTecTracker get() {
    return newInstance(trackerProvider, contextProvider);
  }
}
