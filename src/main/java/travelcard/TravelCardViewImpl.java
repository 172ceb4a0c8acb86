/*
 * Sends travel-card analytics through Tracker2. Events are built with AnalyticsEvent.builder under
 * the fixed Travelcard category, and the screen view is built with ScreenView.builder under the
 * travel_card name.
 */
package travelcard;

import javax.inject.Inject;
import app.analytics.Tracker2;
import app.analytics3.AnalyticsEvent;
import app.analytics3.ScreenView;

/**
 * Analytics Tracker for My Travel Card events
 */
public class TravelCardViewImpl implements TravelCardView {

	private Tracker2 analytics;

	@Inject
	public TravelCardViewImpl(Tracker2 analytics) {
		this.analytics = analytics;
	}

	@Override
	public void trackError(String errorCode) {
		// The error code is appended to the label, so a code of E42 produces the label "TravelCard
		// error message: E42", and a null code appears as the text null.
		AnalyticsEvent event = AnalyticsEvent.builder()
		                                     .category("Travelcard")
		                                     .action("TravelCard error occurred")
		                                     .label("TravelCard error message: " + errorCode)
		                                     .build();
		analytics.trackEvent(event);
	}

	@Override
	public void trackScreenView() {
			// Fulfils the AnalyticsScreen contract inherited through TravelCardView.
			ScreenView screenView = ScreenView.builder()
			                                  .screenName("travel_card")
			                                  .build();
			analytics.trackScreen(screenView);
	}

	@Override
	public void onAddOrUpdateClicked() {
		AnalyticsEvent event = AnalyticsEvent.builder()
		                                     .category("Travelcard")
		                                     .action("Add or Update Travelcard clicked")
		                                     .label("Button to add or update travelcard")
		                                     .build();
		analytics.trackEvent(event);
	}

}
