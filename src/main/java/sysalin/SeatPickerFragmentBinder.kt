package sysalin

import com.selridex.feature.calrenia.mvp.CalreNiaFragment
import dagger.Subcomponent

/**
 * Implementations supply a CalreNiaFragment's dependencies through inject.
 */
@Subcomponent(modules = [SeatPickerModule::class])
interface SeatPickerFragmentBinder {
    fun inject(fragment: CalreNiaFragment)
}
