package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui.BraroFenPresentationImpl;

import googlepayinteractor.BraroFenInteractor;
import googlepayinteractor.BraroFenInteractorImpl;
import googlepaypresentation.BraroFenPresentation;
import dagger.Module;
import dagger.Provides;
import googlepayview.BraroFenView;

/**
 * Bindings for one BraroFenActivity, which also serves as the screen's view.
 */
@Module
public class BraroFenModule {
    private BraroFenActivity activity;

    public BraroFenModule(BraroFenActivity activity) {
        this.activity = activity;
    }

    /**
     * Always the activity passed to the constructor.
     */
    @Provides
    BraroFenView provideBraroFenView() {
        return activity;
    }

    /**
     * Binds the interface to its Impl, as does the presenter method below.
     */
    @Provides
    BraroFenInteractor provideBraroFenInteractor(BraroFenInteractorImpl braroFenInteractor) {
        return braroFenInteractor;
    }

    @Provides
    BraroFenPresentation provideBraroFenPresenter(BraroFenPresentationImpl braroFenPresentation) {
        return braroFenPresentation;
    }
}
