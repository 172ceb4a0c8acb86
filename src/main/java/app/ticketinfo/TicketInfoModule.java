/*
 * Dagger module for the ticket details info screen. It holds the activity passed to its
 * constructor and hands it out both as the Context qualified @Named("screen") and as the
 * Refreshable. It also binds the presentation and presenter interfaces to their implementation
 * classes, each of which is returned unchanged.
 */
package app.ticketinfo;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.ui.TicketDetailsInfoPresentationImpl;

import dagger.Module;
import dagger.Provides;
import ticketdetails.TicketDetailsInfoView;
import ticketinfo.Refreshable;
import ticketpresenter.TicketDetailsInfoPresenter;
import ticketpresenter.TicketDetailsInfoPresenterImpl;
import javax.inject.Named;

@Module
public class TicketInfoModule {

    /**
     * Set once in the constructor and returned by both provideContext and
     * provideTicketInfoNavigator, so both bindings are the same object.
     */
    private TicketDetailsInfoActivity activity;

    public TicketInfoModule(TicketDetailsInfoActivity activity) {
        this.activity = activity;
    }

    @Provides
    TicketDetailsInfoView bindPresentation(TicketDetailsInfoPresentationImpl presentation) {
        return presentation;
    }

    @Provides
    @Named("screen")
    protected Context provideContext() {
        return activity;
    }

    @Provides
    Refreshable provideTicketInfoNavigator() {
        return activity;
    }

    @Provides
    TicketDetailsInfoPresenter bindTicketPresenter(TicketDetailsInfoPresenterImpl ticketInfoPresenter) {
        return ticketInfoPresenter;
    }
}
