/*
 * Dagger factory for the BusCallingPointsAdapter supplied by BusCallingPointsModule. get(),
 * provideInstance and provideAdapter all delegate to the module's provideAdapter and reject a null
 * result.
 */
package plan.callingpoint.di;

import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusAdapterFactory implements Factory<BusCallingPointsAdapter> {
  private final BusCallingPointsModule module;

  public BusAdapterFactory(BusCallingPointsModule module) {
    this.module = module;
  }

  @Override
  public BusCallingPointsAdapter get() {
    return provideInstance(module);
  }

  public static BusAdapterFactory create(BusCallingPointsModule module) {
    return new BusAdapterFactory(module);
  }

  /**
   * The module builds a new adapter on every call, so two injection points receive two separate
   * adapters.
   */
  public static BusCallingPointsAdapter provideInstance(BusCallingPointsModule module) {
    return provideAdapter(module);
  }

  /** Proxies {@link BusCallingPointsModule#provideAdapter()}. */
  public static BusCallingPointsAdapter provideAdapter(BusCallingPointsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
