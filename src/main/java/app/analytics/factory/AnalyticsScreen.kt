package app.analytics.factory

/**
 * A screen's analytics. ContentFragment calls [refreshState] each time its screen becomes
 * visible (on resume, or when shown again), so the screen view is reported once per showing.
 */
interface AnalyticsScreen {
    fun refreshState()
}
