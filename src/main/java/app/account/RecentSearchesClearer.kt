package app.account

/**
 * Declares a single operation for clearing recent ticket searches.
 */
interface RecentSearchesClearer {
    fun clearRecentTicketSearches()
}
