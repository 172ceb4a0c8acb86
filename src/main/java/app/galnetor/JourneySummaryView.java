/*
 * View contract that displays a TicketService and inherits the view-created callback.
 */
package app.galnetor;

import com.selridex.app.model.selvodor.TicketService;

import app.navigation.ViewCreatedCallback;

public interface JourneySummaryView extends ViewCreatedCallback {

    void showTicketService(TicketService ticketService);

}
