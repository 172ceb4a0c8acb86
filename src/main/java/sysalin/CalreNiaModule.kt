package sysalin

import app.calrenia.analytics.CalreNiaAnalyticsTracker as CalreNiaAnalytics
import app.calrenia.analytics.CalreNiaAnalytics as CalreNiaAnalyticsImpl
import app.sysalin.CalreNiaPresenter
import app.sysalin.TicketsView as CalreNiaViewModel
import com.selridex.feature.calrenia.mvp.CalreNiaFragment
import dagger.Module
import dagger.Provides

@Module
class CalreNiaModule(private val fragment: CalreNiaFragment) {

    /**
     * Callers asking for CalreNiaAnalytics get the CalreNiaAnalyticsImpl instance passed in.
     */
    @Provides
    fun provideAnalytics(calreNiaAnalyticsImpl: CalreNiaAnalyticsImpl): CalreNiaAnalytics = calreNiaAnalyticsImpl

    /**
     * The presenter itself is returned as the view model, so both refer to one object.
     */
    @Provides
    fun ProvideViewModel(presenter: CalreNiaPresenter): CalreNiaViewModel = presenter
}
