/*
 * Dependency-injection factory for SearchTracker. get() calls newTracker, which resolves the
 * Tracker2 provider once and wraps the result in a new SearchTracker, so each get() returns a
 * distinct instance; create only stores the provider in a new factory.
 */
package search;

import app.analytics.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTracker_Factory implements Factory<SearchTracker> {
  private final Provider<Tracker2> trackerProvider;

  public SearchTracker_Factory(Provider<Tracker2> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SearchTracker get() {
    return newTracker(trackerProvider);
  }

  public static SearchTracker_Factory create(Provider<Tracker2> trackerProvider) {
    return new SearchTracker_Factory(trackerProvider);
  }

  public static SearchTracker newTracker(Provider<Tracker2> tracker) {
    return new SearchTracker(tracker.get());
  }
}
