package app.di2;

import android.content.Context;

import com.selridex.app.App;

public final class ContextProvider implements ez.d_2<Context> {
  private final AppModule module;

  private final k00.a_2<App> arg0Provider;

  public ContextProvider(AppModule module, k00.a_2<App> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Context get() {
    return provideInstance(module, arg0Provider);
  }

  public static ContextProvider create(AppModule module, k00.a_2<App> arg0Provider) {
    return new ContextProvider(module, arg0Provider);
  }

  public static Context provideInstance(AppModule module, k00.a_2<App> arg0Provider) {
    // The App is requested on every call and handed to the module's provideContext. This class
    // stores no Context.
    return provideContext(module, arg0Provider.get());
  }

  public static Context provideContext(AppModule instance, App arg0) {
    return ez.g_2.c(instance.provideContext(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
