package com.selridex.main.tabs.settings.ui;

import android.app.Activity;

import androidx.preference.PreferenceScreen;

import ez.d_2;
import k00.a_2;
import settingspresenter.SettingsPresenter;

/**
 * Nothing is cached: each get() builds a fresh SettingsPresentationImpl.
 */
public final class SettingsPresentationImpl_Factory implements d_2<SettingsPresentationImpl> {
  private final a_2<Activity> activityProvider;

  private final a_2<SettingsPresenter> presenterProvider;

  private final a_2<PreferenceScreen> preferenceScreenProvider;

  public SettingsPresentationImpl_Factory(
      a_2<Activity> activityProvider,
      a_2<SettingsPresenter> presenterProvider,
      a_2<PreferenceScreen> preferenceScreenProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceScreenProvider = preferenceScreenProvider;
  }

  @Override
  public SettingsPresentationImpl get() {
    // The three providers are read on every call, in the order activity, presenter, screen.
    return newInstance(activityProvider, presenterProvider, preferenceScreenProvider);
  }

  public static SettingsPresentationImpl_Factory create(a_2<Activity> activityProvider,
      a_2<SettingsPresenter> presenterProvider,
      a_2<PreferenceScreen> preferenceScreenProvider) {
    return new SettingsPresentationImpl_Factory(activityProvider, presenterProvider, preferenceScreenProvider);
  }

  /**
   * Lives in the same package so it can reach the package-private constructor.
   */
  public static SettingsPresentationImpl newInstance(a_2<Activity> activityProvider,
      a_2<SettingsPresenter> presenterProvider, a_2<PreferenceScreen> preferenceScreenProvider) {
    return new SettingsPresentationImpl(activityProvider.get(), presenterProvider.get(), preferenceScreenProvider.get());
  }
}
