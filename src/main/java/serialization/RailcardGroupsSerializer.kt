package serialization

import com.google.gson.Gson
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups

/**
 * Writes the railcard passenger groups of a search as the JSON text the search request carries.
 */
object RailcardGroupsSerializer {
    private val gson = Gson()

    @JvmStatic
    fun toJson(groups: List<RailcardPassengerGroups>): String = gson.toJson(groups)
}
