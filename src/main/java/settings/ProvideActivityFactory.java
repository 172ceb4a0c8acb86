/*
 * Supplies the Activity returned by SettingsModule.provideActivity on each get(), failing with a
 * NullPointerException if that value is null.
 */
package settings;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<Activity> {
  private final SettingsModule module;

  public ProvideActivityFactory(SettingsModule module) {
    this.module = module;
  }

  public static ProvideActivityFactory create(SettingsModule module) {
    return new ProvideActivityFactory(module);
  }

  public static Activity provideInstance(SettingsModule module) {
    return proxyProvideActivity(module);
  }

  public static Activity proxyProvideActivity(SettingsModule instance) {
    // view.getActivity() is null while the fragment is not attached, so calling this then throws.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }
}
