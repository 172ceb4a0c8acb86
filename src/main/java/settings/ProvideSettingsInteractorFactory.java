/*
 * Supplies a SettingsScreen on each get() by taking a SettingsScreenImpl from providerProvider and
 * passing it through SettingsModule.provideSettingsInteractor, which returns that same object, so
 * the result is the impl itself seen through the interface.
 */
package settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.settings.SettingsScreen;
import app.settings.SettingsScreenImpl;

public final class ProvideSettingsInteractorFactory implements Factory<SettingsScreen> {
  private final SettingsModule module;

  private final Provider<SettingsScreenImpl> providerProvider;

  public ProvideSettingsInteractorFactory(SettingsModule module,
      Provider<SettingsScreenImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideSettingsInteractorFactory create(SettingsModule module,
      Provider<SettingsScreenImpl> providerProvider) {
    return new ProvideSettingsInteractorFactory(module, providerProvider);
  }

  public static SettingsScreen provideInstance(SettingsModule module,
      Provider<SettingsScreenImpl> providerProvider) {
    // A new impl is requested per call; whether it is shared depends on how providerProvider is
    // scoped.
    return proxyProvideSettingsInteractor(module, providerProvider.get());
  }

  public static SettingsScreen proxyProvideSettingsInteractor(SettingsModule instance,
      SettingsScreenImpl provider) {
    // The module returns its argument unchanged, so this check only fails if the provider yields
    // null.
    return Preconditions.checkNotNull(instance.provideSettingsInteractor(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsScreen get() {
    return provideInstance(module, providerProvider);
  }
}
