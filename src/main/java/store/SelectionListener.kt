package store

import com.selridex.app.model.selvodor.SelvoDor

/** Told when the stored service selection changes. */
interface SelectionListener {
    fun onSelectionChanged(selection: SelvoDor)
}
