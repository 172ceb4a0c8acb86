package calrenia

import com.selridex.feature.calrenia.parent.CalreNiaActivity

/**
 * Implementations receive the CalreNiaActivity they work with through attach.
 */
interface CalreNiaCallback {
    fun attach(activity: CalreNiaActivity)
}
