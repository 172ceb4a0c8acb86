/*
 * Dagger factory that hands out the Activity of the fragment held by a BusServiceListModule; get
 * goes through provideActivity to proxyProvideActivity, which calls the module's provideActivity.
 */
package app.quanerex.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProviderFactory implements Factory<Activity> {
  private final BusServiceListModule module;

  public ActivityProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityProviderFactory create(BusServiceListModule module) {
    return new ActivityProviderFactory(module);
  }

  public static Activity provideActivity(BusServiceListModule instance) {
    return proxyProvideActivity(instance);
  }

  public static Activity proxyProvideActivity(BusServiceListModule instance) {
    // A fragment not attached to an activity yields null here, and checkNotNull turns that into a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
