package ticketdetails;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;

/**
 * The body of the ticket conditions screen: one page (single ticket type) or two tabs (outward and
 * return types). (presentation.TicketDetailsChildView is this interface.)
 */
public interface TicketDetailsChildView {

    void setFirstTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason);

    void setSecondTicketDetails(String ticketType, TicketDetailsResult data, Boolean isSeason);

    void showFirstErrorOrEmpty();

    void showSecondErrorOrEmpty();
}
