/*
 * Supplies a SettingsPresentation by getting a SettingsPresentationImpl from providerProvider and
 * running it through SettingsModule.provideSettingsPresenter, which hands the same object back.
 * get(), provideInstance and proxyProvideSettingsPresenter form one chain, so all three paths
 * apply the same null check.
 */
package settings;

import com.selridex.main.tabs.settings.ui.SettingsPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import settingspresentation.SettingsPresentation;

public final class ProvideSettingsPresenterFactory implements Factory<SettingsPresentation> {
  private final SettingsModule module;

  private final Provider<SettingsPresentationImpl> providerProvider;

  public ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<SettingsPresentationImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideSettingsPresenterFactory create(SettingsModule module,
      Provider<SettingsPresentationImpl> providerProvider) {
    return new ProvideSettingsPresenterFactory(module, providerProvider);
  }

  public static SettingsPresentation provideInstance(SettingsModule module,
      Provider<SettingsPresentationImpl> providerProvider) {
    // The impl is fetched inside the call, so building the factory creates no presenter.
    return proxyProvideSettingsPresenter(module, providerProvider.get());
  }

  public static SettingsPresentation proxyProvideSettingsPresenter(SettingsModule instance,
      SettingsPresentationImpl provider) {
    // Throws a NullPointerException with this message if the provider produced null, since the
    // module adds no value of its own.
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsPresentation get() {
    return provideInstance(module, providerProvider);
  }
}
