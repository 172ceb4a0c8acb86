/*
 * Dagger module for one BraroFenActivity that binds the Google Pay ticket screen's three
 * interfaces. The view is the activity passed in. The interactor and presentation interfaces
 * resolve to their Impl classes, which are taken from the graph.
 */
package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui.GooglePayTicketPresentationImpl;

import googlepayinteractor.GooglePayTicketInteractor;
import googlepayinteractor.GooglePayTicketInteractorImpl;
import googlepaypresentation.GooglePayTicketPresentation;
import dagger.Module;
import dagger.Provides;
import googlepayview.GooglePayTicketView;

/**
 * Bindings for one BraroFenActivity, which also serves as the screen's view.
 */
@Module
public class GooglePayTicketModule {
    /**
     * Every request for the view returns this same activity, so a new module is needed for each
     * activity.
     */
    private BraroFenActivity activity;

    public GooglePayTicketModule(BraroFenActivity activity) {
        this.activity = activity;
    }

    @Provides
    GooglePayTicketView provideGooglePayTicketView() {
        return activity;
    }

    /**
     * Exposes the implementation under its interface, so consumers depend only on
     * GooglePayTicketInteractor.
     */
    @Provides
    GooglePayTicketInteractor provideGooglePayTicketInteractor(GooglePayTicketInteractorImpl googlePayTicketInteractor) {
        return googlePayTicketInteractor;
    }

    @Provides
    GooglePayTicketPresentation provideGooglePayTicketPresenter(GooglePayTicketPresentationImpl googlePayTicketPresentation) {
        return googlePayTicketPresentation;
    }
}
