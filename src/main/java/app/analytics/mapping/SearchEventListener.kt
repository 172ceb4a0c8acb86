package app.analytics.mapping

/**
 * Receives search related analytics events.
 *
 * - [trackSearch]
 *      A search was made
 * - [trackSelectItem]
 *      A service was selected
 * - [trackViewItemList]
 *      A list of services was shown
 */
interface SearchEventListener {
    /**
     * None of these methods returns a value, so callers get no result back from tracking.
     */
    fun trackSearch(data: SearchData)
    fun trackSelectItem(data: ServiceSelectionData)

    fun trackViewItemList(data: ServiceImpressionData)
}
