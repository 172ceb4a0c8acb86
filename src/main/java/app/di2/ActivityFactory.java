/*
 * Supplies the Activity binding from ActivityModule.getActivity, which returns the
 * SearchLocationActivity the module was built with. No instance is held between get() calls.
 */
package app.di2;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideWithProviders(ActivityModule module) {
    return provideActivity(module);
  }

  public static Activity provideActivity(ActivityModule module) {
    // A module built with a null activity makes this throw NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideWithProviders(this.module);
  }
}
