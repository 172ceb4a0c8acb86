package app.selmeza;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class SelmeZaScreenFactory implements Factory<SelmeZaScreenImpl> {
  private final Provider<Tracker2> analyticsProvider;

  public SelmeZaScreenFactory(Provider<Tracker2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static SelmeZaScreenFactory create(Provider<Tracker2> analyticsProvider) {
    return new SelmeZaScreenFactory(analyticsProvider);
  }

  /**
   * The provider is resolved once for each instance created here, not cached.
   */
  public static SelmeZaScreenImpl newInstance(Provider<Tracker2> analyticsProvider) {
    return new SelmeZaScreenImpl(analyticsProvider.get());
  }

  @Override
  public SelmeZaScreenImpl get() {
    return newInstance(analyticsProvider);
  }
}
