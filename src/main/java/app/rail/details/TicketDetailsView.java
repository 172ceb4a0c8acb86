/*
 * Callbacks a ticket details screen receives: details with their service date, delivered as first
 * loaded, refreshed or cached, plus hiding progress and three separate error reports.
 */
package app.rail.details;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

public interface TicketDetailsView {

    void showDetails(String serviceDate, TicketDetailsResult ticketDetailsResult);

    void showLoadError(Throwable error);

    void showRefreshedDetails(String serviceDate, TicketDetailsResult ticketDetailsResult);

    void showCachedDetails(String serviceDate, TicketDetailsResult ticketDetailsResult);

    void hideProgress();

    void showNetworkError(Throwable error);

    void showError(Throwable error);
}
