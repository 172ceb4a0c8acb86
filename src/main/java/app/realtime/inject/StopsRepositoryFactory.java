/*
 * Dagger factory for the AnalyticsTracker binding. Each get takes a StopsSource from the provider,
 * and FragmentModule.provideStopsRepository returns it as the AnalyticsTracker. The tracker and
 * the stops source are therefore one object.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.stops.AnalyticsTracker;
import app.stops.StopsSource;
import javax.inject.Provider;

public final class StopsRepositoryFactory implements Factory<AnalyticsTracker> {
  private final FragmentModule module;

  /**
   * Read on each get, not when the factory is built.
   */
  private final Provider<StopsSource> provider;

  public StopsRepositoryFactory(FragmentModule module, Provider<StopsSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideStopsRepository(module, provider);
  }

  public static StopsRepositoryFactory create(FragmentModule module,
      Provider<StopsSource> provider) {
    return new StopsRepositoryFactory(module, provider);
  }

  public static AnalyticsTracker provideStopsRepository(FragmentModule instance,
      Provider<StopsSource> provider) {
    return proxyProvideStopsRepository(instance, provider.get());
  }

  public static AnalyticsTracker proxyProvideStopsRepository(FragmentModule instance,
      StopsSource stopsSource) {
    // Throws a NullPointerException if the provider gave a null source.
    return Preconditions.checkNotNull(
        instance.provideStopsRepository(stopsSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
