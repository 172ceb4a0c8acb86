/*
 * Enumerates three search source values; no behaviour is attached to them.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model

enum class SearchSource {
    STANDARD,
    POST_SALES,
    OTHER,
}
