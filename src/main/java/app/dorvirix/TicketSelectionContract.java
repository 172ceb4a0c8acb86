/*
 * The calls a ticket selection screen makes on its presenter (TicketSelectionPresenter implements
 * it): four ticket option loaders, choosing a service, journey search, basket deletion,
 * reservation, unavailable dates and customer lookup, plus BasePresenter's calls.
 */
package app.dorvirix;

import api.BasePresenter;

import app.journey.selection.SelectServiceType;

import com.selridex.app.model.selvodor.TicketRequest;
import com.selridex.app.model.selvodor.TicketService;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;

import dates.UnavailableDatesListener;

public interface TicketSelectionContract extends BasePresenter {

    void loadTicketOptions();

    void loadReturnTickets();

    void loadAllTickets();

    void selectService(TicketService ticketService, SelectServiceType selectServiceType);

    /**
     * The search outcome goes to the listener passed here, not to the screen.
     */
    void searchJourney(JourneyParams journeyParams, TicketSelectionListener listener);

    void deleteBasket(int basketId);

    void loadSingleTickets();

    void loadUnavailableDates(UnavailableDatesListener listener);

    void purchaseTickets(TicketRequest ticketRequest);

    void loadCustomer();
}
