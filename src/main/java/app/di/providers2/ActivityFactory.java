/*
 * Supplies an Activity for dependency injection by asking a PlanModule for it; get() and the
 * static proxy both end in provideActivity, which rejects a null result.
 */
package app.di.providers2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final PlanModule module;

  public ActivityFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyActivity(module);
  }

  public static ActivityFactory create(PlanModule module) {
    return new ActivityFactory(module);
  }

  public static Activity proxyActivity(PlanModule instance) {
    return provideActivity(instance);
  }

  public static Activity provideActivity(PlanModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module hands back null,
    // so callers never receive a null Activity.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
