/*
 * Dagger factory that supplies a Startable by passing a Tracker2 and an AnalyticsHelper to
 * AppModule.provideApptentiveAnalytics. It takes the same two dependencies as UoProvider but calls
 * a different module method, and it offers no create or provideInstance.
 */
package app.di2;

import app.analytics.Tracker2;
import app.login.Startable;
import features.AnalyticsHelper;

public final class XoProvider implements dagger.internal.Factory<Startable> {
  private final AppModule module;

  private final javax.inject.Provider<Tracker2> arg0Provider;

  private final javax.inject.Provider<AnalyticsHelper> arg1Provider;

  public XoProvider(AppModule module, javax.inject.Provider<Tracker2> arg0Provider,
      javax.inject.Provider<AnalyticsHelper> arg1Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public Startable get() {
    // Tracker2 is requested before AnalyticsHelper, both on every get(). The Startable is
    // whatever the module's method returns for them.
    return provideXo(module, arg0Provider.get(), arg1Provider.get());
  }

  public static Startable provideXo(AppModule instance, Tracker2 arg0,
      AnalyticsHelper arg1) {
    // A null from provideApptentiveAnalytics throws a NullPointerException with the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideApptentiveAnalytics(arg0, arg1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
