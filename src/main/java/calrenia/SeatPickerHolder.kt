package calrenia

import com.selridex.feature.calrenia.parent.CalreNiaActivity
import dagger.Module

/**
 * Keeps the CalreNiaActivity in a private property and exposes nothing else.
 */
@Module
class SeatPickerHolder(private val activity: CalreNiaActivity) {
}
