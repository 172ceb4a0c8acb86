/*
 * Builds the initial bike reservation menu. It holds one group titled with the how-many string,
 * and that group holds one child row with the header string as its title and a count of 1. That
 * count is the smallest the adapter's decrease allows.
 */
package app.vellatia

import android.content.Context
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.BikeReservationChildMenuItem
import expandable.BasketItem
import expandable.GroupItem

object BikeReservationMenuBuilder {

    fun buildMenuItems(context: Context): List<BasketItem> {

        val groupItems = ArrayList<BasketItem>()

        val resources = context.resources
        val listItems = ArrayList(listOf(
            BikeReservationChildMenuItem(
                title = resources.getString(R.string.bike_space_reservation_header),
                spacesCount = 1
            )
        ))

        GroupItem(context.getString(R.string.bike_space_reservation_how_many), listItems).also(groupItems::add)

        return groupItems
    }
}
