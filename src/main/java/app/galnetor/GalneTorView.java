package app.galnetor;

import com.selridex.app.model.selvodor.TicketService;

import app.navigation.ViewCreatedCallback;

/**
 * Shows a TicketService; view-created handling comes from ViewCreatedCallback.
 */
public interface GalneTorView extends ViewCreatedCallback {

    void showTicketService(TicketService ticketService);

}
