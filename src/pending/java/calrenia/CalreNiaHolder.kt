package calrenia

import com.selridex.feature.calrenia.parent.CalreNiaActivity

/**
 * Keeps the CalreNiaActivity in a private property and exposes nothing else.
 */
class CalreNiaHolder(private val activity: CalreNiaActivity) {
}
