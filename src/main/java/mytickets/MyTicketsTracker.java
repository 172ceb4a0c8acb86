package mytickets;

import android.content.Context;

/**
 * Tracks user’s interaction with the Tickets view end
 */
public interface MyTicketsTracker {

	/**
	 * Occurs when the MyTicket activity is loaded without existing tickets
	 * @param context The context passed from the calling activity
	 */
	void trackOpenedNoTickets(Context context);

	/**
	 * Occurs when the MyTicket activity is loaded with existing tickets
	 * @param context The context passed from the calling activity
	 */
	void trackOpenedWithTickets(Context context);

}
