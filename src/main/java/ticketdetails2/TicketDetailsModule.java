/*
 * Dagger module built around one TicketDetailsActivityOld: it exposes that activity as the
 * TicketDetailsView and passes the injected TicketDetailsPresentationImpl and
 * TicketDetailsPresenter through unchanged as TicketDetailsPresentation and TicketDetailsLoader.
 */
package ticketdetails2;

import app.rail.details.TicketDetailsView;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.ui.TicketDetailsPresentationImpl;
import presentation.TicketDetailsPresentation;
import ticketdetails.presenter.TicketDetailsPresenter;
import ticketdetails.presenter.TicketDetailsLoader;
import dagger.Module;
import dagger.Provides;

@Module
public class TicketDetailsModule {

    /**
     * Set once by the constructor; a null activity here makes the view factory's null check throw.
     */
    private TicketDetailsActivityOld activity;

    public TicketDetailsModule(TicketDetailsActivityOld activity) {
        this.activity = activity;
    }

    @Provides
    TicketDetailsView provideView() {
        return activity;
    }

    @Provides
    TicketDetailsPresentation providePresenter(TicketDetailsPresentationImpl presentation) {
        return presentation;
    }

    @Provides
    TicketDetailsLoader provideRouter(TicketDetailsPresenter interactor) {
        return interactor;
    }

}
