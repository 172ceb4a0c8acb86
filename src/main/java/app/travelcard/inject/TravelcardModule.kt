/*
 * Supplies the travelcard reservation screen's graph. Three @Provides methods hand out
 * implementations that Dagger constructs, each under its interface. The fourth returns the
 * activity the module was built with as the BasketView.
 */
package app.travelcard.inject

import app.renmedor.BasketView
import com.selridex.main.tabs.tickets.rail.screens.travelcard.controller.TravelcardReservationActivity
import com.selridex.main.tabs.tickets.rail.screens.travelcard.ui.TravelcardReservationPresentationImpl
import dagger.Module
import dagger.Provides
import network.NetworkManager
import network.NetworkManagerImpl
import selvodor.view.TicketSelectionView
import travelcard.TravelCardView
import travelcard.TravelCardViewImpl

/**
 * The travelcard screen's bindings (its factories: BookingFactory, TravelcardFactory,
 * TravelcardPresenterFactory, ValidatorFactory). The activity is the BasketView the extras
 * request reports to.
 */
@Module
class TravelcardModule(private val activity: TravelcardReservationActivity) {

    @Provides
    fun bindNetworkManager(networkManagerImpl: NetworkManagerImpl): NetworkManager = networkManagerImpl

    @Provides
    fun bindTravelCardView(travelCardViewImpl: TravelCardViewImpl): TravelCardView = travelCardViewImpl

    @Provides
    fun bindTicketSelectionView(presentation: TravelcardReservationPresentationImpl): TicketSelectionView = presentation

    /**
     * No new object is made here: every BasketView request gets the very activity passed to the
     * module's constructor.
     */
    @Provides
    fun bindBasket(): BasketView = activity
}
