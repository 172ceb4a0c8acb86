/*
 * Dagger Factory whose get() returns the TicketSelectionView from PaymentCardsModule.provideStore,
 * asking the module anew on each call.
 */
package modules;

import app.payment.wallet.TicketSelectionView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProvider_Factory implements Factory<TicketSelectionView> {
  private final PaymentCardsModule module;

  public StoreProvider_Factory(PaymentCardsModule module) {
    this.module = module;
  }

  public static StoreProvider_Factory create(PaymentCardsModule module) {
    return new StoreProvider_Factory(module);
  }

  public static TicketSelectionView provideInstance(PaymentCardsModule module) {
    return proxyProvideStore(module);
  }

  public static TicketSelectionView proxyProvideStore(PaymentCardsModule instance) {
    // A null from provideStore throws NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketSelectionView get() {
    return provideInstance(module);
  }
}
