/*
 * Dagger factory that supplies Analytics2 by passing a Tracker2 to
 * AppModule.provideAnalyticsEventLogger. get() delegates to the static provideInstance, which
 * requests one Tracker2 per call, and create builds the factory from the module and that provider.
 */
package app.di2;

import app.analytics.Tracker2;
import app.consentric.Analytics2;

public final class JoAdapterProvider implements dagger.internal.Factory<Analytics2> {
  private final AppModule module;

  private final javax.inject.Provider<Tracker2> arg0Provider;

  public JoAdapterProvider(AppModule module, javax.inject.Provider<Tracker2> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Analytics2 get() {
    return provideInstance(module, arg0Provider);
  }

  public static JoAdapterProvider create(AppModule module, javax.inject.Provider<Tracker2> arg0Provider) {
    return new JoAdapterProvider(module, arg0Provider);
  }

  public static Analytics2 provideInstance(AppModule module, javax.inject.Provider<Tracker2> arg0Provider) {
    return provideJoAdapter(module, arg0Provider.get());
  }

  public static Analytics2 provideJoAdapter(AppModule instance, Tracker2 arg0) {
    // checkNotNull turns a null logger from the module into a NullPointerException instead of
    // returning it.
    return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsEventLogger(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
