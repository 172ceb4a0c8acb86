/*
 * Dagger factory that hands out the Activity held by FragmentModule. get goes through
 * provideActivity to proxyActivity, which asks the module.
 */
package app.realtime.inject;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public ActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityFactory create(FragmentModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(FragmentModule instance) {
    return proxyActivity(instance);
  }

  public static Activity proxyActivity(FragmentModule instance) {
    // checkNotNull throws a NullPointerException with this message if the fragment is not attached
    // to an activity, because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
