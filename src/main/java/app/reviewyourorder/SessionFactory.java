/*
 * Dagger factory that builds a fresh ReviewOrderAnalyticsImpl on every get() from a Tracker2 and
 * an AnalyticsHelper, each taken from its own provider.
 */
package app.reviewyourorder;

import dagger.internal.Factory;

import helpers.AnalyticsHelper;

import javax.inject.Provider;

import app.analytics.Tracker2;

public final class SessionFactory implements Factory<ReviewOrderAnalyticsImpl> {
  private final Provider<Tracker2> tracker;
  private final Provider<AnalyticsHelper> analyticsHelper;

  public SessionFactory(Provider<Tracker2> tracker, Provider<AnalyticsHelper> analyticsHelper) {
    this.tracker = tracker;
    this.analyticsHelper = analyticsHelper;
  }

  @Override
  public ReviewOrderAnalyticsImpl get() {
    return provideSession(tracker, analyticsHelper);
  }

  public static SessionFactory create(Provider<Tracker2> tracker,
      Provider<AnalyticsHelper> analyticsHelper) {
    return new SessionFactory(tracker, analyticsHelper);
  }

  public static ReviewOrderAnalyticsImpl provideSession(Provider<Tracker2> tracker,
      Provider<AnalyticsHelper> analyticsHelper) {
    // Arguments are evaluated left to right, so the tracker provider is called before the helper
    // provider; no null check follows, since a constructor call never yields null.
    return new ReviewOrderAnalyticsImpl(tracker.get(), analyticsHelper.get());
  }
}
