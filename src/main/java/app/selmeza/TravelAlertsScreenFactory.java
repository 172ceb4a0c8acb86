/*
 * Dagger factory for TravelAlertsScreenImpl: every get builds a new instance around a Tracker2
 * freshly taken from the stored provider, so two gets may yield different trackers if the provider
 * does.
 */
package app.selmeza;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class TravelAlertsScreenFactory implements Factory<TravelAlertsScreenImpl> {
  private final Provider<Tracker2> analyticsProvider;

  public TravelAlertsScreenFactory(Provider<Tracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * create and the constructor only store the provider; nothing is resolved until get.
   */
  public static TravelAlertsScreenFactory create(Provider<Tracker2> analyticsProvider) {
    return new TravelAlertsScreenFactory(analyticsProvider);
  }

  /**
   * The provider is resolved once for each instance created here, not cached.
   */
  public static TravelAlertsScreenImpl newInstance(Provider<Tracker2> analyticsProvider) {
    return new TravelAlertsScreenImpl(analyticsProvider.get());
  }

  @Override
  public TravelAlertsScreenImpl get() {
    return newInstance(analyticsProvider);
  }
}
