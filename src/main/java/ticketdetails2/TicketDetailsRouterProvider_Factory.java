/*
 * Dagger Factory whose get() fetches a TicketDetailsPresenter and returns what
 * TicketDetailsModule.provideRouter gives for it, typed as TicketDetailsLoader. The constructor
 * and create() only keep the module and provider; each get() repeats the lookup, and
 * proxyProvideRouter rejects a null result.
 */
package ticketdetails2;

import ticketdetails.presenter.TicketDetailsPresenter;
import ticketdetails.presenter.TicketDetailsLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds TicketDetailsLoader to the TicketDetailsPresenter from interactorProvider. The module
 * passes it through unchanged.
 */
public final class TicketDetailsRouterProvider_Factory implements Factory<TicketDetailsLoader> {
  private final TicketDetailsModule module;

  /**
   * Despite the name, supplies the TicketDetailsPresenter that becomes the TicketDetailsLoader.
   */
  private final Provider<TicketDetailsPresenter> interactorProvider;

  public TicketDetailsRouterProvider_Factory(TicketDetailsModule module,
      Provider<TicketDetailsPresenter> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static TicketDetailsRouterProvider_Factory create(TicketDetailsModule module,
      Provider<TicketDetailsPresenter> interactorProvider) {
    return new TicketDetailsRouterProvider_Factory(module, interactorProvider);
  }

  public static TicketDetailsLoader provideInstance(TicketDetailsModule module,
      Provider<TicketDetailsPresenter> interactorProvider) {
    return proxyProvideRouter(module, interactorProvider.get());
  }

  public static TicketDetailsLoader proxyProvideRouter(TicketDetailsModule instance,
      TicketDetailsPresenter interactor) {
    // Since provideRouter returns its argument, a null from interactorProvider ends here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRouter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketDetailsLoader get() {
    // Reads the stored module and provider; nothing is cached between calls.
    return provideInstance(module, interactorProvider);
  }
}
