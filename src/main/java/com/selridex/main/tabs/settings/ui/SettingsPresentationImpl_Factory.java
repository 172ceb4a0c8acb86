/*
 * Builds SettingsPresentationImpl instances from three providers for dependency injection. Each
 * get call asks every provider for a fresh value and passes the three results to the injected
 * constructor, so each call makes a new instance, while create only wraps the providers and
 * resolves nothing.
 */
package com.selridex.main.tabs.settings.ui;

import android.app.Activity;

import androidx.preference.PreferenceScreen;

import dagger.internal.Factory;
import javax.inject.Provider;
import settingspresenter.SettingsPresenter;

public final class SettingsPresentationImpl_Factory implements Factory<SettingsPresentationImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<PreferenceScreen> preferenceScreenProvider;

  public SettingsPresentationImpl_Factory(
      Provider<Activity> activityProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<PreferenceScreen> preferenceScreenProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceScreenProvider = preferenceScreenProvider;
  }

  @Override
  public SettingsPresentationImpl get() {
    // The providers are resolved here, at request time, not when the factory is built.
    return newInstance(activityProvider, presenterProvider, preferenceScreenProvider);
  }

  public static SettingsPresentationImpl_Factory create(Provider<Activity> activityProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<PreferenceScreen> preferenceScreenProvider) {
    return new SettingsPresentationImpl_Factory(activityProvider, presenterProvider, preferenceScreenProvider);
  }

  public static SettingsPresentationImpl newInstance(Provider<Activity> activityProvider,
      Provider<SettingsPresenter> presenterProvider, Provider<PreferenceScreen> preferenceScreenProvider) {
    // The get calls follow the constructor's parameter order: activity, presenter, preference
    // screen.
    return new SettingsPresentationImpl(activityProvider.get(), presenterProvider.get(), preferenceScreenProvider.get());
  }
}
