/*
 * Holds one previous search's from and to locations, plus a layout id that serves as its viewType.
 */
package previoussearch

import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation

class PreviousSearchItem(
    val locationFrom: FirstGroupLocation,
    val locationTo: FirstGroupLocation,
    val viewType: Int = R.layout.item_previous_ticket_search
)
