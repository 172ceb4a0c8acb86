/*
 * Supplies the PreferenceScreen that SettingsModule.providePreferenceScreen reads from the
 * SettingsFragment, fetching it again on each get() rather than caching it.
 */
package settings;

import androidx.preference.PreferenceScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferenceScreenFactory implements Factory<PreferenceScreen> {
  private final SettingsModule module;

  public ProvidePreferenceScreenFactory(SettingsModule module) {
    this.module = module;
  }

  public static ProvidePreferenceScreenFactory create(SettingsModule module) {
    return new ProvidePreferenceScreenFactory(module);
  }

  public static PreferenceScreen provideInstance(SettingsModule module) {
    return proxyProvidePreferenceScreen(module);
  }

  public static PreferenceScreen proxyProvidePreferenceScreen(SettingsModule instance) {
    // If the fragment has no preference screen yet, the null result throws a NullPointerException
    // here instead of being injected.
    return Preconditions.checkNotNull(instance.providePreferenceScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceScreen get() {
    return provideInstance(module);
  }
}
