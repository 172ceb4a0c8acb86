/*
 * Static helper that gets a TrackingHelper from AppModule.provideTrackingHelper for the given
 * Tracker2 and rejects null with NullPointerException.
 */
package app.di2;

import app.analytics.Tracker2;
import app.tracking.TrackingHelper;
import dagger.internal.Preconditions;

public final class NavigationFactory  {
  public static TrackingHelper provideNavigation(AppModule module, Tracker2 tracker) {
    return Preconditions.checkNotNull(module.provideTrackingHelper(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }

}
