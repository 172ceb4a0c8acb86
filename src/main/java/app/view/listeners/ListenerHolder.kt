/*
 * Keeps one view's list of ChangeJourneyContract listeners; duplicates are allowed, and remove
 * drops only the first equal entry.
 */
package app.view.listeners

internal class ListenerHolder {
    private val listeners: ArrayList<ChangeJourneyContract> = ArrayList()
    fun addListener(listener: ChangeJourneyContract) {
        listeners.add(listener)
    }
    fun removeListener(listener: ChangeJourneyContract) {
        listeners.remove(listener)
    }
}
