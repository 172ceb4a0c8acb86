package garvoria.analytics

import app.analytics.Action

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups

/**
 * Screen contract that reports the braroza chosen for a ticket search.
 */
interface RailcardView : Action
{
    fun showRailcards(braroza: List<RailcardPassengerGroups>?)
}
