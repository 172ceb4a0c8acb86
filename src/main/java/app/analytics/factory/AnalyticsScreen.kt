package app.analytics.factory

/**
 * A screen whose presenter reports its screen view.
 */
interface AnalyticsScreen {
    fun trackScreenView()
}
