/*
 * Dagger factory that supplies a ResourceProvider by passing a Tracker2 and an AnalyticsHelper to
 * AppModule.provideEventTracker. It has no create or provideInstance; get() resolves both
 * providers and calls the static provideUo.
 */
package app.di2;

import app.analytics.Tracker2;
import app.registration.ResourceProvider;
import features.AnalyticsHelper;

public final class UoProvider implements dagger.internal.Factory<ResourceProvider> {
  private final AppModule module;

  private final javax.inject.Provider<Tracker2> arg0Provider;

  private final javax.inject.Provider<AnalyticsHelper> arg1Provider;

  public UoProvider(AppModule module, javax.inject.Provider<Tracker2> arg0Provider,
      javax.inject.Provider<AnalyticsHelper> arg1Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public ResourceProvider get() {
    // Tracker2 is requested before AnalyticsHelper, both on every call. The ResourceProvider comes from
    // provideEventTracker.
    return provideUo(module, arg0Provider.get(), arg1Provider.get());
  }

  public static ResourceProvider provideUo(AppModule instance, Tracker2 arg0,
      AnalyticsHelper arg1) {
    // A null from provideEventTracker makes checkNotNull throw a NullPointerException, after both
    // dependencies have been fetched.
    return dagger.internal.Preconditions.checkNotNull(instance.provideEventTracker(arg0, arg1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
