/*
 * Dagger factory that supplies an AnalyticsTracker by passing a Tracker2, fetched on every get(),
 * to AppModule.provideAnalyticsTracker. There is no create or provideInstance; a null from the
 * module makes provideQo throw a NullPointerException.
 */
package app.di2;

import app.analytics.Tracker2;
import directory.AnalyticsTracker;

public final class QoProvider implements dagger.internal.Factory<AnalyticsTracker> {
  private final AppModule module;

  private final javax.inject.Provider<Tracker2> arg0Provider;

  public QoProvider(AppModule module, javax.inject.Provider<Tracker2> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideQo(module, arg0Provider.get());
  }

  public static AnalyticsTracker provideQo(AppModule instance, Tracker2 arg0) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsTracker(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
