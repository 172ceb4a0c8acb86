/*
 * Dagger factory that exposes a RouterImpl as a JourneyNavigator. get() pulls a router from
 * routerProvider, hands it to AppModule.bindRouter, and refuses a null result. create and the
 * static methods repeat this path without keeping state beyond the module and provider.
 */
package app.di;

import app.journey.JourneyNavigator;
import app.navigation.RouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouterFactory implements Factory<JourneyNavigator> {
  private final AppModule module;

  /**
   * Called once per get(), so the lifetime of the router instance is decided by this provider, not
   * by the factory.
   */
  private final Provider<RouterImpl> routerProvider;

  public RouterFactory(AppModule module, Provider<RouterImpl> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public JourneyNavigator get() {
    return provideInstance(module, routerProvider);
  }

  public static RouterFactory create(
      AppModule module, Provider<RouterImpl> routerProvider) {
    return new RouterFactory(module, routerProvider);
  }

  public static JourneyNavigator provideInstance(
      AppModule module, Provider<RouterImpl> routerProvider) {
    return bindRouter(module, routerProvider.get());
  }

  /** Proxies {@link AppModule#bindRouter(RouterImpl)}. */
  public static JourneyNavigator bindRouter(AppModule instance, RouterImpl router) {
    return Preconditions.checkNotNull(
        instance.bindRouter(router),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
