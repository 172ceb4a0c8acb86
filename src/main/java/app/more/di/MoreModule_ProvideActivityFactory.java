/*
 * Dagger Factory that supplies the Activity from a MoreModule. get calls provideActivity, which
 * goes to the proxy method. The proxy calls the module and throws NullPointerException with the
 * given message if the result is null, as happens when the fragment is not attached to an
 * activity.
 */
package app.more.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvideActivityFactory implements Factory<Activity> {
  private final MoreModule module;

  public MoreModule_ProvideActivityFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static MoreModule_ProvideActivityFactory create(MoreModule module) {
    return new MoreModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(MoreModule instance) {
    return proxyProvideActivity(instance);
  }

  public static Activity proxyProvideActivity(MoreModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
