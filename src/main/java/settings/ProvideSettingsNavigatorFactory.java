/*
 * Supplies a SettingsNavigator on each get(): a SettingsNavigatorImpl is taken from
 * providerProvider and handed to SettingsModule.provideSettingsNavigator, which returns it
 * unchanged, so callers get the impl under its interface type.
 */
package settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import settingsnavigation.SettingsNavigator;
import settingsnavigation.SettingsNavigatorImpl;

public final class ProvideSettingsNavigatorFactory implements Factory<SettingsNavigator> {
  private final SettingsModule module;

  private final Provider<SettingsNavigatorImpl> providerProvider;

  public ProvideSettingsNavigatorFactory(SettingsModule module, Provider<SettingsNavigatorImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideSettingsNavigatorFactory create(SettingsModule module,
      Provider<SettingsNavigatorImpl> providerProvider) {
    return new ProvideSettingsNavigatorFactory(module, providerProvider);
  }

  public static SettingsNavigator provideInstance(SettingsModule module,
      Provider<SettingsNavigatorImpl> providerProvider) {
    // providerProvider is asked for a value on every call, not once at construction.
    return proxyProvideSettingsNavigator(module, providerProvider.get());
  }

  public static SettingsNavigator proxyProvideSettingsNavigator(SettingsModule instance, SettingsNavigatorImpl provider) {
    // Because the module passes its argument straight back, this null check trips only when the
    // provider itself yields null.
    return Preconditions.checkNotNull(instance.provideSettingsNavigator(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsNavigator get() {
    return provideInstance(module, providerProvider);
  }
}
