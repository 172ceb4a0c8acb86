/*
 * Factory that builds PromoActionImpl with a Tracker2 taken from the stored provider.
 */
package app.rail.promo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromoActionImpl_Factory implements Factory<PromoActionImpl> {
  private final Provider<app.analytics.Tracker2> client;

  public PromoActionImpl_Factory(Provider<app.analytics.Tracker2> client) {
    this.client = client;
  }

  public static PromoActionImpl_Factory create(Provider<app.analytics.Tracker2> client) {
    return new PromoActionImpl_Factory(client);
  }

  public static PromoActionImpl newInstance(Provider<app.analytics.Tracker2> client) {
    // Each call takes a value from the provider and creates a new PromoActionImpl, so instances
    // are not reused at this level.
    return new PromoActionImpl(client.get());
  }

  @Override
  public PromoActionImpl get() {
    return newInstance(client);
  }
}
