/*
 * Keeps the current selection for SelectionStore users, with listeners kept in the order they
 * registered.
 */
package selectioncache

import com.selridex.app.model.selvodor.TicketSelection
import store.SelectionListener
import store.SelectionStore

/** The in-memory service selection of one screen; setting data tells every listener. */
class SelectionCache : SelectionStore<TicketSelection> {

    private val listeners = mutableListOf<SelectionListener>()

    override var data: TicketSelection? = null
        set(value) {
            field = value
            // Setting null clears the value without notifying anyone. Iterating over a copy lets a
            // listener add or remove listeners during its callback.
            value?.let { selection -> listeners.toList().forEach { it.onSelectionChanged(selection) } }
        }

    override fun addListener(listener: SelectionListener) {
        // Duplicates are skipped, so a listener gets one call per change.
        if (listener !in listeners) listeners.add(listener)
    }

    override fun removeListener(listener: SelectionListener) {
        listeners.remove(listener)
    }
}
