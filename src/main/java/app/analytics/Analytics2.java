package app.analytics;

import app.analytics.factory.AnalyticsScreen;

/**
 * Analytics of the bus services search screen: its screen view, the searches and the route picked.
 */
public interface Analytics2 extends AnalyticsScreen {
    void trackSearch(String line);

    void trackServiceSelected(String line);
}
