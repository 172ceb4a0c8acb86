/*
 * Adds map-directions and info-refresh tracking hooks to the Action contract.
 */
package app.carpark.analytics

import app.analytics.Action

interface CarParkInfoAnalytics : Action {
    fun onMapDirections()
    fun onInfoRefresh()
}
