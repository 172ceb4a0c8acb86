package sysalin

import com.selridex.feature.calrenia.mvp.CalreNiaFragment

/**
 * Implementations supply a CalreNiaFragment's dependencies through inject.
 */
interface CalreNiaFragmentBinder {
    fun inject(fragment: CalreNiaFragment)
}
