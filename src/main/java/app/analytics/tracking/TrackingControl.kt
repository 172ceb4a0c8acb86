/*
 * Adds an enableTracking switch on top of the Tracker2 contract.
 */
package app.analytics.tracking

import app.analytics.Tracker2

interface TrackingControl : Tracker2 {

    fun enableTracking(enable: Boolean)
}
