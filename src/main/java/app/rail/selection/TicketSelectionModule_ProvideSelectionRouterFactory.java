/*
 * Provides TicketSelectionContract. get hands the module and presenter provider to
 * provideInstance, which obtains a TicketSelectionPresenter and passes it through
 * proxyProvideSelectionRouter. There the module's provideSelectionRouter result must be non-null.
 * Both dependencies are final fields set by the constructor, so the factory carries no other state
 * and can be called repeatedly.
 */
package app.rail.selection;

import app.dorvirix.TicketSelectionContract;
import app.dorvirix.TicketSelectionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the TicketSelectionContract binding from a TicketSelectionPresenter through
 * provideSelectionRouter.
 */
public final class TicketSelectionModule_ProvideSelectionRouterFactory implements Factory<TicketSelectionContract> {
  private final TicketSelectionModule module;

  /**
   * Source of the presenter behind the contract, and its own scoping decides whether two get calls
   * share one presenter.
   */
  private final Provider<TicketSelectionPresenter> presenterProvider;

  public TicketSelectionModule_ProvideSelectionRouterFactory(
      TicketSelectionModule module,
      Provider<TicketSelectionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static TicketSelectionModule_ProvideSelectionRouterFactory create(
      TicketSelectionModule module,
      Provider<TicketSelectionPresenter> presenterProvider) {
    return new TicketSelectionModule_ProvideSelectionRouterFactory(module, presenterProvider);
  }

  public static TicketSelectionContract provideInstance(
      TicketSelectionModule module, Provider<TicketSelectionPresenter> presenterProvider) {
    // Fetches a presenter from its provider on each call before handing it to the module.
    return proxyProvideSelectionRouter(module, presenterProvider.get());
  }

  public static TicketSelectionContract proxyProvideSelectionRouter(
      TicketSelectionModule instance, TicketSelectionPresenter presenter) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSelectionRouter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketSelectionContract get() {
    // Every call repeats the provider lookup and the null check.
    return provideInstance(module, presenterProvider);
  }
}
