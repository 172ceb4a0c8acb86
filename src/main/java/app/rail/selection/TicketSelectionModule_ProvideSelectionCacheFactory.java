/*
 * Dagger factory for the SelectionStore<TicketSelection> binding of TicketSelectionModule. get()
 * passes through provideInstance and proxyProvideSelectionCache to the module's
 * provideSelectionCache and refuses null.
 */
package app.rail.selection;

import com.selridex.app.model.selvodor.TicketSelection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.SelectionStore;

public final class TicketSelectionModule_ProvideSelectionCacheFactory implements Factory<SelectionStore<TicketSelection>> {
  private final TicketSelectionModule module;

  public TicketSelectionModule_ProvideSelectionCacheFactory(TicketSelectionModule module) {
    this.module = module;
  }

  public static TicketSelectionModule_ProvideSelectionCacheFactory create(
      TicketSelectionModule module) {
    return new TicketSelectionModule_ProvideSelectionCacheFactory(module);
  }

  public static SelectionStore<TicketSelection> provideInstance(TicketSelectionModule module) {
    return proxyProvideSelectionCache(module);
  }

  public static SelectionStore<TicketSelection> proxyProvideSelectionCache(
      TicketSelectionModule instance) {
    // Whether callers share one store depends on the module's method, because this factory holds
    // only the module and calls it on every get(). A null store raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideSelectionCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelectionStore<TicketSelection> get() {
    return provideInstance(module);
  }
}
