/*
 * Marker interface that gives travel alerts the AnalyticsScreen contract without adding methods.
 */
package app.selmeza;

import app.analytics.factory.AnalyticsScreen;

public interface TravelAlertsScreen extends AnalyticsScreen {

}
