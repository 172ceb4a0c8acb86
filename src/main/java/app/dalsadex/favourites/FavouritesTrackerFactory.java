/*
 * Dagger factory that builds a FavouritesTrackerImpl around the analytics tracker taken from its
 * provider. get and the static provideTracker follow one path, and each call makes a new tracker
 * instance.
 */
package app.dalsadex.favourites;

import app.analytics.Tracker2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavouritesTrackerFactory implements Factory<FavouritesTrackerImpl> {
  private final Provider<Tracker2> analyticsProvider;

  public FavouritesTrackerFactory(Provider<Tracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FavouritesTrackerImpl get() {
    return provideTracker(analyticsProvider);
  }

  public static FavouritesTrackerFactory create(Provider<Tracker2> analyticsProvider) {
    return new FavouritesTrackerFactory(analyticsProvider);
  }

  public static FavouritesTrackerImpl provideTracker(Provider<Tracker2> analyticsProvider) {
    // The provider is asked for its tracker when a tracker is built, not when this factory is
    // created.
    return new FavouritesTrackerImpl(analyticsProvider.get());
  }
}
