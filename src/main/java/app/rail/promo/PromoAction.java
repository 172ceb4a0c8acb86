package app.rail.promo;

import app.analytics.factory.AnalyticsScreen;

/**
 * Adds no members; trackScreenView is declared by AnalyticsScreen.
 */
public interface PromoAction extends AnalyticsScreen {
}
