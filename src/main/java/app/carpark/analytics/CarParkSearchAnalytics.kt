/*
 * Adds search success and failure tracking hooks to the Action contract.
 */
package app.carpark.analytics

import app.analytics.Action

interface CarParkSearchAnalytics : Action {
    fun onSearchSuccess()
    fun onSearchFailure()
}
