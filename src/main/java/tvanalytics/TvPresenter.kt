package tvanalytics

import app.analytics.factory.AnalyticsScreen

/**
 * The TV tab's analytics: its screen view and the entertainment being opened.
 */
interface TvPresenter : AnalyticsScreen {
    fun trackEntertainmentOpened()
}
