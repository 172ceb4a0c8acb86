/*
 * Dagger factory that supplies TicketDetailsInfoView. It fetches a
 * TicketDetailsInfoPresentationImpl from its provider and passes it through
 * TicketInfoModule.bindPresentation, which returns the same object typed as the view interface.
 * Control runs from get to provideInstance to provideView, and a null result throws a
 * NullPointerException.
 */
package app.ticketinfo;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.ui.TicketDetailsInfoPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ticketdetails.TicketDetailsInfoView;

@SuppressWarnings("all")
public final class TicketViewProvider implements Factory<TicketDetailsInfoView> {
  private final TicketInfoModule module;

  private final Provider<TicketDetailsInfoPresentationImpl> viewProvider;

  public TicketViewProvider(TicketInfoModule module,
      Provider<TicketDetailsInfoPresentationImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static TicketViewProvider create(TicketInfoModule module,
      Provider<TicketDetailsInfoPresentationImpl> viewProvider) {
    return new TicketViewProvider(module, viewProvider);
  }

  public static TicketDetailsInfoView provideInstance(TicketInfoModule module,
      Provider<TicketDetailsInfoPresentationImpl> viewProvider) {
    // The presentation provider is queried on every call, so each get may return a new or a shared
    // instance depending on that provider's scoping.
    return provideView(module, viewProvider.get());
  }

  public static TicketDetailsInfoView provideView(TicketInfoModule module,
      TicketDetailsInfoPresentationImpl view) {
    return Preconditions.checkNotNull(module.bindPresentation(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketDetailsInfoView get() {
    return provideInstance(module, viewProvider);
  }
}
