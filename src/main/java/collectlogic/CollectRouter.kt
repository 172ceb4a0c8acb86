package collectlogic

/** What the collect-at-station screen reports: a station chosen, the screen shown again. */
interface CollectRouter {
    fun onStationSelected(stationName: String?)
    fun onScreenResumed()
}
