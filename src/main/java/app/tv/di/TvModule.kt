package app.tv.di

import app.analytics.Tracker2
import com.selridex.main.tabs.tv.ui.TvPresentationImpl
import dagger.Module
import dagger.Provides
import entertainment.EntertainmentFragment
import entertainment.TvNavigator
import tv.TvView
import tvanalytics.TvPresenter
import tvanalytics.TvPresenterImpl

/**
 * The TV screen's bindings: the fragment is the navigator its button reports to. The fragment
 * must be attached to its activity when these are resolved.
 */
@Module
class TvModule(private val fragment: EntertainmentFragment) {

    @Provides
    fun provideNavigator(): TvNavigator = fragment

    @Provides
    fun providePresentation(navigator: TvNavigator): TvView = TvPresentationImpl(fragment.requireActivity(), navigator)

    @Provides
    fun provideAnalytics(tracker: Tracker2): TvPresenter = TvPresenterImpl(tracker)
}
