package collecttracking

/** Analytics of the collect-at-station screen. */
interface CollectTracker {
    fun trackScreenView()
    fun trackStationSelected()
}
