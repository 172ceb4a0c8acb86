/*
 * Dagger factory for the TicketSelectionView binding of TicketSelectionModule. get() runs
 * provideInstance and then proxyProvideSelectionView, which asks the module's provideSelectionView
 * and refuses null.
 */
package app.rail.selection;

import app.payment.wallet.TicketSelectionView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketSelectionModule_ProvideSelectionViewFactory implements Factory<TicketSelectionView> {
  private final TicketSelectionModule module;

  public TicketSelectionModule_ProvideSelectionViewFactory(TicketSelectionModule module) {
    this.module = module;
  }

  public static TicketSelectionModule_ProvideSelectionViewFactory create(
      TicketSelectionModule module) {
    return new TicketSelectionModule_ProvideSelectionViewFactory(module);
  }

  public static TicketSelectionView provideInstance(TicketSelectionModule module) {
    return proxyProvideSelectionView(module);
  }

  public static TicketSelectionView proxyProvideSelectionView(TicketSelectionModule instance) {
    // Nothing is cached here: each get() asks the module again, and a null view becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideSelectionView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketSelectionView get() {
    return provideInstance(module);
  }
}
