/*
 * Supplies a SettingsView from SettingsModule.provideSettingsView, which returns the
 * SettingsFragment the module was built with, so every get() yields that same fragment.
 */
package settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settingsview.SettingsView;

public final class ProvideSettingsRouterFactory implements Factory<SettingsView> {
  private final SettingsModule module;

  public ProvideSettingsRouterFactory(SettingsModule module) {
    this.module = module;
  }

  public static ProvideSettingsRouterFactory create(SettingsModule module) {
    return new ProvideSettingsRouterFactory(module);
  }

  public static SettingsView provideInstance(SettingsModule module) {
    return proxyProvideSettingsRouter(module);
  }

  public static SettingsView proxyProvideSettingsRouter(SettingsModule instance) {
    // Fails only if the module was constructed with a null fragment.
    return Preconditions.checkNotNull(instance.provideSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsView get() {
    return provideInstance(module);
  }
}
