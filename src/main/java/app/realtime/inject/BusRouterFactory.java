/*
 * Dagger factory for the bus real-time router. get, provideBusRouter and proxyProvideBusRouter
 * chain down to FragmentModule.provideBusRealTimeRouter, which builds a new router on each call.
 */
package app.realtime.inject;

import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusRouterFactory implements Factory<BusRealTimeRouter> {
  private final FragmentModule module;

  public BusRouterFactory(FragmentModule module) {this.module = module;}

  @Override
  public BusRealTimeRouter get() {
    return provideBusRouter(module);
  }

  public static BusRouterFactory create(FragmentModule module) {
    return new BusRouterFactory(module);
  }

  public static BusRealTimeRouter provideBusRouter(FragmentModule instance) {
    return proxyProvideBusRouter(instance);
  }

  public static BusRealTimeRouter proxyProvideBusRouter(FragmentModule instance) {
    // If the module returned null, this throws a NullPointerException with the standard message,
    // so null is never injected.
    return Preconditions.checkNotNull(
        instance.provideBusRealTimeRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
