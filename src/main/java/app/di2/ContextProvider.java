/*
 * Dagger factory that supplies an android Context from AppModule.provideContext, given the App
 * instance requested from its provider on each get(). get() goes through the static
 * provideInstance and provideContext, and no Context is kept between calls.
 */
package app.di2;

import android.content.Context;

import com.selridex.app.App;

public final class ContextProvider implements dagger.internal.Factory<Context> {
  private final AppModule module;

  private final javax.inject.Provider<App> arg0Provider;

  public ContextProvider(AppModule module, javax.inject.Provider<App> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Context get() {
    return provideInstance(module, arg0Provider);
  }

  public static ContextProvider create(AppModule module, javax.inject.Provider<App> arg0Provider) {
    return new ContextProvider(module, arg0Provider);
  }

  public static Context provideInstance(AppModule module, javax.inject.Provider<App> arg0Provider) {
    return provideContext(module, arg0Provider.get());
  }

  public static Context provideContext(AppModule instance, App arg0) {
    // A null Context from the module triggers a NullPointerException with the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideContext(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
