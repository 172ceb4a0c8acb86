package app.di2;

import app.analytics.Tracker2;
import directory.AnalyticsTracker;

public final class QoProvider implements ez.d_2<AnalyticsTracker> {
  private final AppModule module;

  private final k00.a_2<Tracker2> arg0Provider;

  public QoProvider(AppModule module, k00.a_2<Tracker2> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public AnalyticsTracker get() {
    // Tracker2 is requested on every call. The AnalyticsTracker comes from the module's
    // provideAnalyticsTracker.
    return provideQo(module, arg0Provider.get());
  }

  public static AnalyticsTracker provideQo(AppModule instance, Tracker2 arg0) {
    return ez.g_2.c(instance.provideAnalyticsTracker(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
