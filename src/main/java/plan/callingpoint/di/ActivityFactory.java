/*
 * Dagger factory that gives out the host Activity of a BusCallingPointFragment through
 * BusCallingPointsModule.provideActivity. Each get() reads it again, so it follows whatever
 * activity the fragment is attached to at that moment.
 */
package plan.callingpoint.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final BusCallingPointsModule module;

  public ActivityFactory(BusCallingPointsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static ActivityFactory create(BusCallingPointsModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideInstance(BusCallingPointsModule module) {
    return provideActivity(module);
  }

  /** Proxies {@link BusCallingPointsModule#provideActivity()}. */
  public static Activity provideActivity(BusCallingPointsModule instance) {
    // The fragment's getActivity() is null when it is detached, and that case ends in a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
