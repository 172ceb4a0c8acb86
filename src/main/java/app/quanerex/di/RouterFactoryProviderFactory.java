/*
 * Dagger factory for BusServiceSource that calls the module's provideRouterFactory. That method
 * constructs a new BusServiceSource on every call, so each get yields a separate instance.
 */
package app.quanerex.di;

import busservice.BusServiceSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactoryProviderFactory implements Factory<BusServiceSource> {
  private final BusServiceListModule module;

  public RouterFactoryProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public BusServiceSource get() {
    return provideRouterFactory(module);
  }

  public static RouterFactoryProviderFactory create(BusServiceListModule module) {
    return new RouterFactoryProviderFactory(module);
  }

  public static BusServiceSource provideRouterFactory(BusServiceListModule instance) {
    return proxyProvideRouterFactory(instance);
  }

  public static BusServiceSource proxyProvideRouterFactory(BusServiceListModule instance) {
    // The module returns a freshly constructed object, so this null check cannot fail.
    return Preconditions.checkNotNull(instance.provideRouterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
