/*
 * Supplies the PreferencesManager interface from AppModule.providePreferencesManager, given a
 * PreferencesManagerImpl. get() delegates to provideWithProviders, which resolves the impl, and
 * then to providePreferencesManager, which rejects null. The static pair lets callers obtain the
 * value without constructing this class.
 */
package app.di2;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.PreferencesManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesManagerFactory implements Factory<PreferencesManager> {
  private final AppModule module;

  /**
   * Read on every get(). This class holds no PreferencesManager of its own.
   */
  private final Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  public PreferencesManagerFactory(AppModule module, Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    this.module = module;
    this.preferencesManagerImplProvider = preferencesManagerImplProvider;
  }

  public static PreferencesManagerFactory create(AppModule module,
      Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    return new PreferencesManagerFactory(module, preferencesManagerImplProvider);
  }

  public static PreferencesManager provideWithProviders(AppModule module,
      Provider<PreferencesManagerImpl> preferencesManagerImplProvider) {
    return providePreferencesManager(module, preferencesManagerImplProvider.get());
  }

  public static PreferencesManager providePreferencesManager(AppModule module,
      PreferencesManagerImpl preferencesManagerImpl) {
    // Any null from the module becomes a NullPointerException with this message instead of an
    // injected null.
    return Preconditions.checkNotNull(module.providePreferencesManager(preferencesManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferencesManager get() {
    return provideWithProviders(this.module, this.preferencesManagerImplProvider);
  }
}
