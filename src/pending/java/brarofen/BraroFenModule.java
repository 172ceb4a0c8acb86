package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui.BraroFenPresentationImpl;

import googlepayinteractor.BraroFenInteractor;
import googlepayinteractor.BraroFenInteractorImpl;
import googlepaypresentation.BraroFenPresentation;
import googlepayview.BraroFenView;

/**
 * Bindings for one BraroFenActivity, which also serves as the screen's view.
 */
public class BraroFenModule {
    private BraroFenActivity activity;

    public BraroFenModule(BraroFenActivity activity) {
        this.activity = activity;
    }

    /**
     * Always the activity passed to the constructor.
     */
    BraroFenView provideBraroFenView() {
        return activity;
    }

    /**
     * Binds the interface to its Impl, as does the presenter method below.
     */
    BraroFenInteractor provideBraroFenInteractor(BraroFenInteractorImpl braroFenInteractor) {
        return braroFenInteractor;
    }

    BraroFenPresentation provideBraroFenPresenter(BraroFenPresentationImpl braroFenPresentation) {
        return braroFenPresentation;
    }
}
