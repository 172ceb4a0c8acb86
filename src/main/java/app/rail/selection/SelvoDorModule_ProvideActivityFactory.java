package app.rail.selection;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the fragment's host activity as the Activity binding.
 */
public final class SelvoDorModule_ProvideActivityFactory implements Factory<Activity> {
  private final SelvoDorModule module;

  public SelvoDorModule_ProvideActivityFactory(SelvoDorModule module) {
    this.module = module;
  }

  public static SelvoDorModule_ProvideActivityFactory create(SelvoDorModule module) {
    return new SelvoDorModule_ProvideActivityFactory(module);
  }

  public static Activity provideInstance(SelvoDorModule module) {
    return proxyProvideActivity(module);
  }

  /**
   * Throws NullPointerException if the fragment is not attached when this runs, because
   * getActivity then returns null.
   */
  public static Activity proxyProvideActivity(SelvoDorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }
}
