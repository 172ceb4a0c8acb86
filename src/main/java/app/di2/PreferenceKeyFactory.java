/*
 * Supplies a String binding by handing a PreferencesManager to AppModule.provideDeviceUuid. get()
 * forwards to proxyProvidePreferenceKey, which resolves the manager and calls
 * providePreferenceKey. The module is asked again on every call.
 */
package app.di2;

import com.selridex.app.persistence.PreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceKeyFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<PreferencesManager> preferencesManager;

  public PreferenceKeyFactory(AppModule module,
      Provider<PreferencesManager> preferencesManager) {
    this.module = module;
    this.preferencesManager = preferencesManager;
  }

  @Override
  public String get() {
    return proxyProvidePreferenceKey(module, preferencesManager);
  }

  public static PreferenceKeyFactory create(AppModule module,
      Provider<PreferencesManager> preferencesManager) {
    return new PreferenceKeyFactory(module, preferencesManager);
  }

  public static String proxyProvidePreferenceKey(AppModule instance,
      Provider<PreferencesManager> preferencesManager) {
    return providePreferenceKey(instance, preferencesManager.get());
  }

  public static String providePreferenceKey(AppModule instance,
      PreferencesManager preferencesManager) {
    // The module's string is passed through unchanged, whatever its content. Only null is
    // rejected, with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDeviceUuid(preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
