/*
 * Implements MyTicketsTracker by forwarding each call to AnalyticsHelper.logEvent with the
 * caller's Context and a fixed event name, one name for opening without tickets and another for
 * opening with tickets.
 */
package mytickets;

import javax.inject.Inject;
import android.content.Context;

import app.analytics.AnalyticsHelper;

/**
 * Analytics Tracker for My Tickets events
 */
public class MyTicketsTrackerImpl implements MyTicketsTracker {

	private AnalyticsHelper analytics;

	@Inject
	public MyTicketsTrackerImpl(AnalyticsHelper analytics) {
		this.analytics = analytics;
	}

	@Override
	public void trackOpenedNoTickets(Context context) {
		analytics.logEvent(context, "myTicketsOpenedNoTickets");
	}

	@Override
	public void trackOpenedWithTickets(Context context) {
		analytics.logEvent(context, "myTicketsOpenedWithTickets");
	}

}
