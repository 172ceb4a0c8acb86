/*
 * Dagger module for the seat picker. It binds the SeatPickerAnalyticsTracker type to
 * SeatPickerAnalytics, and hands out SeatPickerPresenter wherever the imported TicketsView type is
 * injected. Both types appear here under local import aliases.
 */
package sysalin

import app.calrenia.analytics.SeatPickerAnalyticsTracker as SeatPickerAnalytics
import app.calrenia.analytics.SeatPickerAnalytics as SeatPickerAnalyticsImpl
import app.sysalin.SeatPickerPresenter
import app.sysalin.TicketsView as SeatPickerViewModel
import com.selridex.feature.calrenia.mvp.CalreNiaFragment
import dagger.Module
import dagger.Provides

@Module
class SeatPickerModule(private val fragment: CalreNiaFragment) {

    @Provides
    fun provideAnalytics(seatPickerAnalyticsImpl: SeatPickerAnalyticsImpl): SeatPickerAnalytics = seatPickerAnalyticsImpl

    @Provides
    fun ProvideViewModel(presenter: SeatPickerPresenter): SeatPickerViewModel = presenter
}
