package store

import com.selridex.app.model.selvodor.TicketSelection

/** Told when the stored service selection changes. */
interface SelectionListener {
    fun onSelectionChanged(selection: TicketSelection)
}
