package app.analytics

/**
 * Events of the ticket search form itself.
 */
interface SearchAnalytics {
    fun trackLocationsSwapped()
}
