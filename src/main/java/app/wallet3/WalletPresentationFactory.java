/*
 * Dagger factory that builds a WalletPresentationImpl from a Context, a TicketsRequester and a
 * TicketAdapter. Each get call resolves all three providers again and constructs a new instance,
 * so whether dependencies are shared between instances depends on how the providers are scoped.
 */
package app.wallet3;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.WalletPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import mytickets.TicketsRequester;

public final class WalletPresentationFactory implements Factory<WalletPresentationImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TicketsRequester> ticketsRequesterProvider;

  private final Provider<TicketAdapter> cachedTicketsProvider;

  public WalletPresentationFactory(Provider<Context> contextProvider,
      Provider<TicketsRequester> ticketsRequesterProvider,
      Provider<TicketAdapter> cachedTicketsProvider) {
    this.contextProvider = contextProvider;
    this.ticketsRequesterProvider = ticketsRequesterProvider;
    this.cachedTicketsProvider = cachedTicketsProvider;
  }

  public static WalletPresentationFactory create(Provider<Context> contextProvider,
      Provider<TicketsRequester> ticketsRequesterProvider,
      Provider<TicketAdapter> cachedTicketsProvider) {
    return new WalletPresentationFactory(contextProvider, ticketsRequesterProvider,
        cachedTicketsProvider);
  }

  /**
   * The providers are resolved in argument order, immediately at this call, not when the factory
   * is created.
   */
  public static WalletPresentationImpl newInstance(Provider<Context> contextProvider,
      Provider<TicketsRequester> ticketsRequesterProvider,
      Provider<TicketAdapter> cachedTicketsProvider) {
    return new WalletPresentationImpl(contextProvider.get(), ticketsRequesterProvider.get(),
        cachedTicketsProvider.get());
  }

  @Override
  public WalletPresentationImpl get() {
    return newInstance(contextProvider, ticketsRequesterProvider, cachedTicketsProvider);
  }
}
