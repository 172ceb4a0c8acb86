/*
 * Dagger factory for TicketDetailsInfoPresentationImpl that calls its constructor directly with a
 * Context, a Refreshable and a CrashlyticsLogger. Each get() resolves all three providers again
 * and builds a new presentation object, so nothing is cached in this factory.
 */
package ticketdetails;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.ui.TicketDetailsInfoPresentationImpl;

import app.crashlytics.CrashlyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import ticketinfo.Refreshable;

public final class TicketDetailsInfoPresentationFactory implements Factory<TicketDetailsInfoPresentationImpl> {
  /**
   * Supplies the Context passed as the first constructor argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Refreshable passed as the second constructor argument.
   */
  private final Provider<Refreshable> repositoryProvider;

  /**
   * Supplies the CrashlyticsLogger passed as the third constructor argument.
   */
  private final Provider<CrashlyticsLogger> analyticsProvider;

  public TicketDetailsInfoPresentationFactory(Provider<Context> contextProvider,
      Provider<Refreshable> repositoryProvider,
      Provider<CrashlyticsLogger> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TicketDetailsInfoPresentationFactory create(Provider<Context> contextProvider,
      Provider<Refreshable> repositoryProvider,
      Provider<CrashlyticsLogger> analyticsProvider) {
    return new TicketDetailsInfoPresentationFactory(contextProvider, repositoryProvider, analyticsProvider);
  }

  public static TicketDetailsInfoPresentationImpl provideInstance(Provider<Context> contextProvider,
      Provider<Refreshable> repositoryProvider, Provider<CrashlyticsLogger> analyticsProvider) {
    // Arguments follow the constructor's order: context, then refreshable, then logger.
    return new TicketDetailsInfoPresentationImpl(contextProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  @Override
  public TicketDetailsInfoPresentationImpl get() {
    return provideInstance(this.contextProvider, this.repositoryProvider, this.analyticsProvider);
  }
}
