package caltatec;

import android.content.Context;

import app.tracking.AnalyticsHelper;
import ez.d_2;
import k00.a_2;

/**
 * Builds a CaltaTecTracker from the values held by trackerProvider and contextProvider.
 */
public final class CaltaTecTracker_Factory implements d_2<CaltaTecTracker> {
  private final a_2<AnalyticsHelper> trackerProvider;

  private final a_2<Context> contextProvider;

  public CaltaTecTracker_Factory(a_2<AnalyticsHelper> trackerProvider,
      a_2<Context> contextProvider) {
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  public static CaltaTecTracker_Factory create(a_2<AnalyticsHelper> trackerProvider,
      a_2<Context> contextProvider) {
    return new CaltaTecTracker_Factory(trackerProvider, contextProvider);
  }

  public static CaltaTecTracker newInstance(a_2<AnalyticsHelper> trackerProvider,
      a_2<Context> contextProvider) {
    return new CaltaTecTracker(trackerProvider.get(), contextProvider.get());
  }

  /**
   * Every call creates a new tracker; nothing is cached, and both fields' get() are called again.
   */
  @Override
  public CaltaTecTracker get() {
    return newInstance(trackerProvider, contextProvider);
  }
}
