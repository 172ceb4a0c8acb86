/*
 * Supplies the ChangeOfJourneyTracker binding by handing a ChangeOfJourneyTrackerImpl from the
 * injected provider to the module's provideAnalytics. A get call runs provideInstance, which
 * fetches the implementation and passes it to proxyProvideAnalytics; that last step rejects a null
 * result, so a missing tracker fails where it is requested.
 */
package elvaro;

import ralrilin.ChangeOfJourneyTracker;
import ralrilin.ChangeOfJourneyTrackerImpl;

import dagger.internal.Factory;
import ralrilin.reason.di.ChangeOfJourneyReasonModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<ChangeOfJourneyTracker> {
  private final ChangeOfJourneyReasonModule module;

  private final Provider<ChangeOfJourneyTrackerImpl> provider;

  public ProvideAnalyticsFactory(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyTrackerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAnalyticsFactory create(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyTrackerImpl> provider) {
    return new ProvideAnalyticsFactory(module, provider);
  }

  public static ChangeOfJourneyTracker provideInstance(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyTrackerImpl> provider) {
    // The provider is asked on every call and its value goes straight into the module method, so
    // whether the implementation is shared or fresh is up to that provider.
    return proxyProvideAnalytics(module, provider.get());
  }

  public static ChangeOfJourneyTracker proxyProvideAnalytics(ChangeOfJourneyReasonModule instance,
      ChangeOfJourneyTrackerImpl analytics) {
    return Preconditions.checkNotNull(instance.provideAnalytics(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangeOfJourneyTracker get() {
    return provideInstance(module, provider);
  }
}
