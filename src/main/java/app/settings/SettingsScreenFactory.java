/*
 * Dagger factory that builds a new SettingsScreenImpl on every get, taking a Tracker2 from the
 * provider at that moment. create wraps a provider, and newInstance can also be called directly
 * without a factory object.
 */
package app.settings;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsScreenFactory implements Factory<SettingsScreenImpl> {
  private final Provider<Tracker2> analyticsProvider;

  public SettingsScreenFactory(Provider<Tracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static SettingsScreenFactory create(Provider<Tracker2> analyticsProvider) {
    return new SettingsScreenFactory(analyticsProvider);
  }

  public static SettingsScreenImpl newInstance(Provider<Tracker2> analyticsProvider) {
    // The provider is queried once per instance, so each SettingsScreenImpl gets whatever Tracker2
    // the provider returns at that time.
    return new SettingsScreenImpl(analyticsProvider.get());
  }

  @Override
  public SettingsScreenImpl get() {
    return newInstance(analyticsProvider);
  }
}
