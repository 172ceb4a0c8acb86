/*
 * Binds the bus ticket details screen. The activity passed to the constructor serves as both the
 * AppCompatActivity and the BusTicketDetailsView. The presenter and presentation interfaces map to
 * their Impl classes, which arrive from the graph as parameters and are returned unchanged.
 */
package app.di.busticketdetails;

import busticketpresentation.BusTicketDetailsPresentation;
import busticketpresenter.BusTicketDetailsPresenter;
import busticketpresenter.BusTicketDetailsPresenterImpl;
import busticketview.BusTicketDetailsView;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.BusTicketDetailsActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.ui.BusTicketDetailsPresentationImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class BusTicketDetailsModule {

    private BusTicketDetailsActivity activity;

    public BusTicketDetailsModule(BusTicketDetailsActivity buyActivity) {
        this.activity = buyActivity;
    }

    @Provides
    androidx.appcompat.app.AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    @Provides
    BusTicketDetailsPresenter bindPresenter(BusTicketDetailsPresenterImpl presenter) {
        return presenter;
    }

    /**
     * This compiles only because BusTicketDetailsActivity implements BusTicketDetailsView, so the
     * screen acts as its own view.
     */
    @Provides
    BusTicketDetailsView provideBusTicketDetailsView() {
        return activity;
    }

    @Provides
    BusTicketDetailsPresentation bindPresentation(BusTicketDetailsPresentationImpl presentation) {
        return presentation;
    }
}
