/*
 * Supplies a GooglePayTicketPresentation on each get() by pulling a
 * GooglePayTicketPresentationImpl from providerProvider and handing it to the module's
 * provideGooglePayTicketPresenter method. get() delegates to provideInstance, which delegates to
 * proxyProvidePresenter, so every path runs the same null check.
 */
package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui.GooglePayTicketPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepaypresentation.GooglePayTicketPresentation;
import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<GooglePayTicketPresentation> {
  private final GooglePayTicketModule module;

  private final Provider<GooglePayTicketPresentationImpl> providerProvider;

  public ProvidePresenterFactory(GooglePayTicketModule module,
      Provider<GooglePayTicketPresentationImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvidePresenterFactory create(GooglePayTicketModule module,
      Provider<GooglePayTicketPresentationImpl> providerProvider) {
    return new ProvidePresenterFactory(module, providerProvider);
  }

  public static GooglePayTicketPresentation provideInstance(GooglePayTicketModule module,
      Provider<GooglePayTicketPresentationImpl> providerProvider) {
    // The impl is requested again on every call, so whether presenters are shared depends on the
    // provider passed in.
    return proxyProvidePresenter(module, providerProvider.get());
  }

  public static GooglePayTicketPresentation proxyProvidePresenter(GooglePayTicketModule instance,
      GooglePayTicketPresentationImpl provider) {
    // A null from the module throws here rather than reaching the injected field.
    return Preconditions.checkNotNull(instance.provideGooglePayTicketPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePayTicketPresentation get() {
    return provideInstance(module, providerProvider);
  }
}
