package ticketdetails;

import android.os.Bundle;
import android.view.View;

import app.navigation.ViewCreatedCallback;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ContactDetails;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;

/**
 * Defines the contract for the ticket details info view.
 */
public interface TicketDetailsInfoView extends ViewCreatedCallback {

	/**
	 * Shows the ticket.
	 * @param ticket The ticket to show.
	 * @param position position of the ticket.
	 * @param contactDetails The actual contact details object.
	 */
	void showTicket(Ticket ticket, int position, ContactDetails contactDetails);

	/**
	 * Redeclared from ViewCreatedCallback so that implementers see the lifecycle hook as part of
	 * this view's contract.
	 */
	@Override
	void onViewCreated(View view, Bundle savedInstanceState);
}
