package calrenia

import com.selridex.feature.calrenia.parent.CalreNiaActivity
import dagger.Subcomponent

/**
 * Implementations receive the CalreNiaActivity they work with through attach.
 */
@Subcomponent(modules = [SeatPickerHolder::class])
interface SeatPickerCallback {
    fun attach(activity: CalreNiaActivity)
}
