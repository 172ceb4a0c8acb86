/*
 * Dagger factory for TravelCardViewImpl that calls its @Inject constructor directly with a
 * Tracker2 taken from the provider. A new tracker object is built on every get(), so this factory
 * shares no instance.
 */
package travelcard;

import app.analytics.Tracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TravelCardViewFactory implements Factory<TravelCardViewImpl> {
  private final Provider<Tracker2> analyticsProvider;

  public TravelCardViewFactory(Provider<Tracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static TravelCardViewFactory create(Provider<Tracker2> analyticsProvider) {
    return new TravelCardViewFactory(analyticsProvider);
  }

  public static TravelCardViewImpl provideInstance(Provider<Tracker2> analyticsProvider) {
    return new TravelCardViewImpl(analyticsProvider.get());
  }

  @Override
  public TravelCardViewImpl get() {
    return provideInstance(this.analyticsProvider);
  }
}
