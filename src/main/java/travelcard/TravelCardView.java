/*
 * Analytics screen contract that adds error tracking and add-or-update button tracking.
 */
package travelcard;

import app.analytics.factory.AnalyticsScreen;

public interface TravelCardView extends AnalyticsScreen {

	void trackError(String errorCode);
	void onAddOrUpdateClicked();
}
