package garvoria.analytics

import app.analytics.Action

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.GarvoriaPassengerGroups

/**
 * Screen contract that reports the braroza chosen for a ticket search.
 */
interface GarvoriaView : Action
{
    fun showBraroza(braroza: List<GarvoriaPassengerGroups>?)
}
