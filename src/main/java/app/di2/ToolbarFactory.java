/*
 * Static helper that gets TrackingAnalytics from AppModule.provideTrackingAnalytics for the given
 * Tracker2 and rejects null with NullPointerException.
 */
package app.di2;

import app.analytics.Tracker2;
import app.tracking.TrackingAnalytics;
import dagger.internal.Preconditions;

public final class ToolbarFactory {
  public static TrackingAnalytics provideToolbar(AppModule module, Tracker2 tracker) {
    return Preconditions.checkNotNull(module.provideTrackingAnalytics(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }

}
