/*
 * Dagger factory that supplies FeatureFlags from AppModule.provideApptentiveTracker, given an
 * ApptentiveTracking. get() runs the static provideInstance, which requests the ApptentiveTracking
 * and passes it to provideProcessor.
 */
package app.di2;

import features.FeatureFlags;
import app.apptentive.ApptentiveTracking;

public final class ProcessorProvider implements dagger.internal.Factory<FeatureFlags> {
  private final AppModule module;

  /**
   * The provider is typed on the ApptentiveTracking interface, not on ApptentiveTrackingImpl as in
   * ActionHandlerProvider, so the value is whatever the graph binds to that interface.
   */
  private final javax.inject.Provider<ApptentiveTracking> arg0Provider;

  public ProcessorProvider(AppModule module, javax.inject.Provider<ApptentiveTracking> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public FeatureFlags get() {
    return provideInstance(module, arg0Provider);
  }

  public static ProcessorProvider create(AppModule module,
      javax.inject.Provider<ApptentiveTracking> arg0Provider) {
    return new ProcessorProvider(module, arg0Provider);
  }

  public static FeatureFlags provideInstance(AppModule module,
      javax.inject.Provider<ApptentiveTracking> arg0Provider) {
    return provideProcessor(module, arg0Provider.get());
  }

  /**
   * ApptentiveTracking is requested on every call. The FeatureFlags come from the module method,
   * and nothing is cached in this class.
   */
  public static FeatureFlags provideProcessor(AppModule instance, ApptentiveTracking arg0) {
    // A null from provideApptentiveTracker throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(instance.provideApptentiveTracker(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
