package app.host

/**
 * Implemented by the host activity. The bottom bar reports taps on its tabs here (reselected is
 * true when the tab was already selected), and screens inside a tab ask it to switch tabs.
 */
interface HostCallbacks {
    fun onPlanTabSelected(reselected: Boolean)

    fun onTicketsTabSelected(reselected: Boolean)

    fun onDeparturesTabSelected(reselected: Boolean)

    fun onTvTabSelected(reselected: Boolean)

    fun onInfoTabSelected(reselected: Boolean)

    fun onMoreTabSelected(reselected: Boolean)

    fun onSettingsTabSelected(reselected: Boolean)

    fun onExperimentTabSelected(reselected: Boolean)

    /**
     * Switches to the Tickets tab's train ticket search. The caller first puts the journey under
     * "train_ticket_cta_data" in DataHolder, which the search reads and removes.
     */
    fun openTicketSearch()
}
