/*
 * Dagger Factory for the TicketDetailsPresentation binding: it gets a
 * TicketDetailsPresentationImpl from presenterProvider and hands it to
 * TicketDetailsModule.providePresenter, which returns the same object typed as the interface.
 * Every get() asks the provider and the module again, so whether the result is shared depends on
 * the provider.
 */
package ticketdetails2;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui.TicketDetailsPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presentation.TicketDetailsPresentation;

public final class TicketDetailsPresenterProvider_Factory implements Factory<TicketDetailsPresentation> {
  private final TicketDetailsModule module;

  private final Provider<TicketDetailsPresentationImpl> presenterProvider;

  public TicketDetailsPresenterProvider_Factory(TicketDetailsModule module,
      Provider<TicketDetailsPresentationImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static TicketDetailsPresenterProvider_Factory create(TicketDetailsModule module,
      Provider<TicketDetailsPresentationImpl> presenterProvider) {
    return new TicketDetailsPresenterProvider_Factory(module, presenterProvider);
  }

  public static TicketDetailsPresentation provideInstance(TicketDetailsModule module,
      Provider<TicketDetailsPresentationImpl> presenterProvider) {
    // The implementation is fetched first; if the provider throws, providePresenter is never
    // reached.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  public static TicketDetailsPresentation proxyProvidePresenter(TicketDetailsModule instance,
      TicketDetailsPresentationImpl presentation) {
    // A null result throws NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(instance.providePresenter(presentation), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketDetailsPresentation get() {
    return provideInstance(module, presenterProvider);
  }
}
