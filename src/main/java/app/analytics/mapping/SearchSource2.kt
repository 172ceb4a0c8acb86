/*
 * Kind of search behind a SearchData, each constant with a readable label.
 */
package app.analytics.mapping

enum class SearchSource2(val firebaseValue: String) {
    STANDARD_SEARCH("Standard Search"),
    POST_SALES_SEARCH("Post-sales Search"),
    OTHER_SEARCH("Other Search")
}
