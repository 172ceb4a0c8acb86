/*
 * Dagger factory that builds a new ActionListTicketPresentationImpl on each get() call. Each build
 * hands the constructor the interactor that the stored provider yields at that moment.
 */
package app.zendedor;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.zendedor.ui.ActionListTicketPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ticketinfo.ActionListTicketInteractor;

public final class ActionListTicketPresentationFactory implements Factory<ActionListTicketPresentationImpl> {
  /**
   * Kept as a provider rather than an instance, so the interactor is only requested when a
   * presentation is built.
   */
  private final Provider<ActionListTicketInteractor> presentationProvider;

  public ActionListTicketPresentationFactory(
      Provider<ActionListTicketInteractor> presentationProvider) {
    this.presentationProvider = presentationProvider;
  }

  @Override
  public ActionListTicketPresentationImpl get() {
    return newInstance(presentationProvider);
  }

  public static ActionListTicketPresentationFactory create(
      Provider<ActionListTicketInteractor> presentationProvider) {
    return new ActionListTicketPresentationFactory(presentationProvider);
  }

  /** Proxies {@link ActionListTicketPresentationImpl#ActionListTicketPresentationImpl}. */
  public static ActionListTicketPresentationImpl newInstance(
      Provider<ActionListTicketInteractor> interactor) {
    // The provider's get() runs once per build. Whether each presentation gets a shared or a fresh
    // interactor therefore depends on how that interactor is bound.
    return new ActionListTicketPresentationImpl(interactor.get());
  }
}
