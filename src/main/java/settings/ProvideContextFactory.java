/*
 * Supplies the Context from SettingsModule.provideContext, which reads it from the
 * SettingsFragment, on each get().
 */
package settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final SettingsModule module;

  public ProvideContextFactory(SettingsModule module) {
    this.module = module;
  }

  public static ProvideContextFactory create(SettingsModule module) {
    return new ProvideContextFactory(module);
  }

  public static Context provideInstance(SettingsModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(SettingsModule instance) {
    // A detached fragment returns a null context, which makes this throw a NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
