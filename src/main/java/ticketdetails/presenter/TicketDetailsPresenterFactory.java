/*
 * Dagger factory for TicketDetailsPresenter that holds providers for the view and the API service.
 * get resolves both and constructs a new presenter each time.
 */
package ticketdetails.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import api.ApiService;
import app.rail.details.TicketDetailsView;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TicketDetailsPresenterFactory implements Factory<TicketDetailsPresenter> {
  private final Provider<TicketDetailsView> viewProvider;

  private final Provider<ApiService> serviceProvider;

  public TicketDetailsPresenterFactory(Provider<TicketDetailsView> viewProvider,
      Provider<ApiService> serviceProvider) {
    this.viewProvider = viewProvider;
    this.serviceProvider = serviceProvider;
  }

  public static TicketDetailsPresenterFactory create(Provider<TicketDetailsView> viewProvider,
      Provider<ApiService> serviceProvider) {
    return new TicketDetailsPresenterFactory(viewProvider, serviceProvider);
  }

  public static TicketDetailsPresenter newInstance(Provider<TicketDetailsView> viewProvider,
      Provider<ApiService> serviceProvider) {
    // The view is resolved before the service, matching the constructor's order. Each call gets
    // fresh values unless the providers are scoped.
    return new TicketDetailsPresenter(viewProvider.get(), serviceProvider.get());
  }

  @Override
  public TicketDetailsPresenter get() {
    // Each call builds a separate presenter with its own subscriptions, so cancel on one presenter
    // leaves loads started by another running.
    return newInstance(viewProvider, serviceProvider);
  }
}
