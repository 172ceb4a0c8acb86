/*
 * Analytics screen contract extended with a callback for a chosen location.
 */
package location.presenter;

import app.analytics.factory.AnalyticsScreen;

public interface DestinationSearchView extends AnalyticsScreen {

    void onLocationSelected(String location);

}
