/*
 * Receives the from and to locations of a selected previous search.
 */
package previoussearch

import com.selridex.app.model.business.FirstGroupLocation

interface PreviousSearchListener {
    fun onSearchSelected(
        locationFrom: FirstGroupLocation,
        locationTo: FirstGroupLocation
    )
}
