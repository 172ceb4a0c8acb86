package elvaro;

import ralrilin.RalriLinTracker;
import ralrilin.RalriLinTrackerImpl;

import dagger.internal.Factory;
import ralrilin.reason.di.RalriLinReasonModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RalriLinTracker. Each get() takes a RalriLinTrackerImpl from
 * the provider and passes it through the module's provideAnalytics.
 */
public final class ProvideAnalyticsFactory implements Factory<RalriLinTracker> {
  private final RalriLinReasonModule module;

  private final Provider<RalriLinTrackerImpl> provider;

  public ProvideAnalyticsFactory(RalriLinReasonModule module,
      Provider<RalriLinTrackerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAnalyticsFactory create(RalriLinReasonModule module,
      Provider<RalriLinTrackerImpl> provider) {
    return new ProvideAnalyticsFactory(module, provider);
  }

  public static RalriLinTracker provideInstance(RalriLinReasonModule module,
      Provider<RalriLinTrackerImpl> provider) {
    // The provider is queried on every call, so whether the tracker is shared depends on how that
    // provider is scoped.
    return proxyProvideAnalytics(module, provider.get());
  }

  public static RalriLinTracker proxyProvideAnalytics(RalriLinReasonModule instance,
      RalriLinTrackerImpl analytics) {
    // If provideAnalytics returns null, this throws NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideAnalytics(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RalriLinTracker get() {
    return provideInstance(module, provider);
  }
}
