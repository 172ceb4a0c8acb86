/*
 * Dagger Factory that yields the PaymentItemAdapter from PaymentCardsModule.provideClient; every
 * get() asks the module again, so any reuse of one adapter is up to the module.
 */
package modules;

import app.payment2.PaymentItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProvider_Factory implements Factory<PaymentItemAdapter> {
  private final PaymentCardsModule module;

  public ClientProvider_Factory(PaymentCardsModule module) {
    this.module = module;
  }

  public static ClientProvider_Factory create(PaymentCardsModule module) {
    return new ClientProvider_Factory(module);
  }

  public static PaymentItemAdapter provideInstance(PaymentCardsModule module) {
    return proxyProvideClient(module);
  }

  public static PaymentItemAdapter proxyProvideClient(PaymentCardsModule instance) {
    // A null from provideClient throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentItemAdapter get() {
    return provideInstance(module);
  }
}
