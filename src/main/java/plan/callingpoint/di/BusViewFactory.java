/*
 * Dagger factory that returns the BusCallingPointFragment as BusCallingPointsView via
 * BusCallingPointsModule.provideView, failing with a NullPointerException if the module yields
 * null.
 */
package plan.callingpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import plan.callingpoint.view.BusCallingPointsView;

public final class BusViewFactory implements Factory<BusCallingPointsView> {
  private final BusCallingPointsModule module;

  public BusViewFactory(BusCallingPointsModule module) {
    this.module = module;
  }

  @Override
  public BusCallingPointsView get() {
    return provideInstance(module);
  }

  public static BusViewFactory create(BusCallingPointsModule module) {
    return new BusViewFactory(module);
  }

  public static BusCallingPointsView provideInstance(BusCallingPointsModule module) {
    return provideView(module);
  }

  /** Proxies {@link BusCallingPointsModule#provideView()}. */
  public static BusCallingPointsView provideView(BusCallingPointsModule instance) {
    // The module returns the fragment it was constructed with, so this is null only if the module
    // was built with a null fragment.
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
