package ticketdetails.presenter;

import ez.d_2;
import k00.a_2;

import api.ApiService;
import details.TicketDetailsView;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TicketDetailsPresenterFactory implements d_2<TicketDetailsPresenter> {
  private final a_2<TicketDetailsView> viewProvider;

  private final a_2<ApiService> serviceProvider;

  public TicketDetailsPresenterFactory(a_2<TicketDetailsView> viewProvider,
      a_2<ApiService> serviceProvider) {
    this.viewProvider = viewProvider;
    this.serviceProvider = serviceProvider;
  }

  public static TicketDetailsPresenterFactory create(a_2<TicketDetailsView> viewProvider,
      a_2<ApiService> serviceProvider) {
    return new TicketDetailsPresenterFactory(viewProvider, serviceProvider);
  }

  public static TicketDetailsPresenter newInstance(a_2<TicketDetailsView> viewProvider,
      a_2<ApiService> serviceProvider) {
    return new TicketDetailsPresenter(viewProvider.get(), serviceProvider.get());
  }

  @Override
  public TicketDetailsPresenter get() {
    return newInstance(viewProvider, serviceProvider);
  }
}
