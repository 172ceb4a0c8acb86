/*
 * Supplies RecentSearchesClearer by giving the current PreferencesManagerImpl to
 * AppModule.provideAccountPreferences. get() calls the static provideWithProviders, which resolves
 * the impl and calls provideConfigStore. provideConfigStore returns the module's result after a
 * null check, and nothing is stored between calls.
 */
package app.di2;

import app.account.RecentSearchesClearer;
import com.selridex.app.persistence.PreferencesManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<RecentSearchesClearer> {
  private final AppModule module;

  /**
   * Resolved on every get(), before the module method runs.
   */
  private final Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  public ConfigStoreFactory(AppModule module, Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    this.module = module;
    this.preferencesManagerImplProvider = preferencesManagerImplProvider;
  }

  public static ConfigStoreFactory create(AppModule module, Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    return new ConfigStoreFactory(module, preferencesManagerImplProvider);
  }

  public static RecentSearchesClearer provideWithProviders(AppModule module,
      Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    return provideConfigStore(module, preferencesManagerImplProvider.get());
  }

  public static RecentSearchesClearer provideConfigStore(AppModule module,
      PreferencesManagerImpl preferencesManagerImpl) {
    // Any null from provideAccountPreferences raises NullPointerException with this message rather
    // than reaching the injected field.
    return Preconditions.checkNotNull(module.provideAccountPreferences(preferencesManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecentSearchesClearer get() {
    return provideWithProviders(this.module, this.preferencesManagerImplProvider);
  }
}
