package info.analytics;

import app.analytics.factory.AnalyticsScreen;

/**
 * Reports the Info tab's screen view.
 */
public interface InfoTracker extends AnalyticsScreen {
}
