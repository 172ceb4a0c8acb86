package sysalin

import app.calrenia.analytics.CalreNiaAnalytics
import app.calrenia.analytics.CalreNiaAnalyticsImpl
import app.sysalin.CalreNiaPresenter
import app.sysalin.CalreNiaViewModel
import com.selridex.feature.calrenia.mvp.CalreNiaFragment

class CalreNiaModule(private val fragment: CalreNiaFragment) {

    /**
     * Callers asking for CalreNiaAnalytics get the CalreNiaAnalyticsImpl instance passed in.
     */
    fun provideAnalytics(calreNiaAnalyticsImpl: CalreNiaAnalyticsImpl): CalreNiaAnalytics = calreNiaAnalyticsImpl

    /**
     * The presenter itself is returned as the view model, so both refer to one object.
     */
    fun ProvideViewModel(presenter: CalreNiaPresenter): CalreNiaViewModel = presenter
}
