/*
 * Outcome of a search as a Long flag: SUCCESS is 1, FAILURE is 0.
 */
package app.analytics.mapping

enum class SearchResult(val firebaseValue: Long) {
    SUCCESS(1L),
    FAILURE(0L)
}
