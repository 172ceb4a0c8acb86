/*
 * Dagger factory for the TicketSelectionView binding in the travelcard graph, backed by
 * TravelcardReservationPresentationImpl: the implementation comes from the provider and is passed
 * through TravelcardModule.bindTicketSelectionView before a null check.
 */
package app.travelcard.inject;

import com.selridex.main.tabs.tickets.rail.screens.travelcard.ui.TravelcardReservationPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import selvodor.view.TicketSelectionView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TravelcardPresenterFactory implements Factory<TicketSelectionView> {
  private final TravelcardModule module;

  // Queried on every get(); nothing is cached, so this provider controls whether one presentation
  // object is shared.
  private final Provider<TravelcardReservationPresentationImpl> provider;

  public TravelcardPresenterFactory(TravelcardModule module,
      Provider<TravelcardReservationPresentationImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TicketSelectionView get() {
    // Delegates to the static helper so both entry points share one code path.
    return provideTravelcardPresenter(module, provider);
  }

  public static TravelcardPresenterFactory create(TravelcardModule module,
      Provider<TravelcardReservationPresentationImpl> provider) {
    return new TravelcardPresenterFactory(module, provider);
  }

  public static TicketSelectionView provideTravelcardPresenter(TravelcardModule instance,
      Provider<TravelcardReservationPresentationImpl> travelcardReservationPresentationImplProvider) {
    return checkNonNullTravelcardPresenter(instance, travelcardReservationPresentationImplProvider.get());
  }

  public static TicketSelectionView checkNonNullTravelcardPresenter(TravelcardModule instance,
      TravelcardReservationPresentationImpl travelcardReservationPresentationImpl) {
    // A null from the module fails here with NullPointerException and this message instead of
    // reaching consumers of TicketSelectionView.
    return Preconditions.checkNotNull(instance.bindTicketSelectionView(travelcardReservationPresentationImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
