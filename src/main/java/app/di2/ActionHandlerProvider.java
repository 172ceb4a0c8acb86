/*
 * Dagger factory that supplies an AnalyticsHelper. get() passes the stored AppModule and the
 * ApptentiveTrackingImpl provider to the static provideInstance, which pulls one
 * ApptentiveTrackingImpl and hands it to provideActionHandler. The static create and
 * provideInstance let callers build the factory or use it without holding an instance.
 */
package app.di2;

import app.apptentive.ApptentiveTrackingImpl;
import features.AnalyticsHelper;

public final class ActionHandlerProvider implements dagger.internal.Factory<AnalyticsHelper> {
  private final AppModule module;

  private final javax.inject.Provider<ApptentiveTrackingImpl> arg0Provider;

  public ActionHandlerProvider(AppModule module, javax.inject.Provider<ApptentiveTrackingImpl> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public AnalyticsHelper get() {
    return provideInstance(module, arg0Provider);
  }

  public static ActionHandlerProvider create(AppModule module,
      javax.inject.Provider<ApptentiveTrackingImpl> arg0Provider) {
    return new ActionHandlerProvider(module, arg0Provider);
  }

  public static AnalyticsHelper provideInstance(AppModule module,
      javax.inject.Provider<ApptentiveTrackingImpl> arg0Provider) {
    // arg0Provider.get() runs before the module method, so if it throws, provideApptentiveTracking
    // is never reached.
    return provideActionHandler(module, arg0Provider.get());
  }

  /**
   * ApptentiveTrackingImpl is requested on every call. The module method turns it into the
   * AnalyticsHelper supplied here, and this class keeps no instance.
   */
  public static AnalyticsHelper provideActionHandler(AppModule instance, ApptentiveTrackingImpl arg0) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideApptentiveTracking(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
