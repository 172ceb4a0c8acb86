package app.di.busticketdetails;

import busticketpresentation.BusTicketDetailsPresentation;
import busticketpresenter.BusTicketDetailsPresenter;
import busticketpresenter.BusTicketDetailsPresenterImpl;
import busticketview.BusTicketDetailsView;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.BusTicketDetailsActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.ui.BusTicketDetailsPresentationImpl;

/**
 * Holds the activity it was built with and hands that same instance out as both the
 * androidx.appcompat.app.d_2 and the BusTicketDetailsView.
 */
public class BusTicketDetailsModule {

    private BusTicketDetailsActivity activity;

    public BusTicketDetailsModule(BusTicketDetailsActivity buyActivity) {
        this.activity = buyActivity;
    }

    androidx.appcompat.app.d_2 provideAppCompatActivity() {
        return activity;
    }

    /**
     * Exposes the concrete presenter under its interface, returning the same object with no
     * wrapping.
     */
    BusTicketDetailsPresenter bindPresenter(BusTicketDetailsPresenterImpl presenter) {
        return presenter;
    }

    BusTicketDetailsView provideBusTicketDetailsView() {
        return activity;
    }

    BusTicketDetailsPresentation bindPresentation(BusTicketDetailsPresentationImpl presentation) {
        return presentation;
    }
}
