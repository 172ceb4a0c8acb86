package app.wallet3;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.WalletPresentationImpl;

import ez.d_2;

import k00.a_2;

import mytickets.TicketsRequester;

/**
 * Supplies WalletPresentationImpl from three providers. Every get() builds a new instance and
 * calls get() on each provider again, so any sharing of the context, requester or adapter depends
 * on those providers.
 */
public final class WalletPresentationFactory implements d_2<WalletPresentationImpl> {
  private final a_2<Context> contextProvider;

  private final a_2<TicketsRequester> ticketsRequesterProvider;

  private final a_2<TicketAdapter> cachedTicketsProvider;

  public WalletPresentationFactory(a_2<Context> contextProvider,
      a_2<TicketsRequester> ticketsRequesterProvider,
      a_2<TicketAdapter> cachedTicketsProvider) {
    this.contextProvider = contextProvider;
    this.ticketsRequesterProvider = ticketsRequesterProvider;
    this.cachedTicketsProvider = cachedTicketsProvider;
  }

  public static WalletPresentationFactory create(a_2<Context> contextProvider,
      a_2<TicketsRequester> ticketsRequesterProvider,
      a_2<TicketAdapter> cachedTicketsProvider) {
    return new WalletPresentationFactory(contextProvider, ticketsRequesterProvider,
        cachedTicketsProvider);
  }

  /**
   * Resolves all three providers at call time, in constructor-argument order.
   */
  public static WalletPresentationImpl newInstance(a_2<Context> contextProvider,
      a_2<TicketsRequester> ticketsRequesterProvider,
      a_2<TicketAdapter> cachedTicketsProvider) {
    return new WalletPresentationImpl(contextProvider.get(), ticketsRequesterProvider.get(),
        cachedTicketsProvider.get());
  }

  @Override
  public WalletPresentationImpl get() {
    return newInstance(contextProvider, ticketsRequesterProvider, cachedTicketsProvider);
  }
}
