package app.calrenia

import analytics.AnalyticsImpl
import app.account.AccountService
import app.config.ResourceProvider
import dagger.Module
import dagger.Provides
import javax.inject.Scope
import webview.CommunicationPreferenceWebViewClient

/** One communication preferences screen's child graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CommunicationPreferencesScope

/**
 * The screen and the widget's web view client share one presenter: the client hands it the page's
 * signals, the screen attaches to it.
 */
@Module
class CommunicationPreferencesModule {

    @Provides
    @CommunicationPreferencesScope
    fun providePresenter(dao: AccountService, analytics: AnalyticsImpl, resources: ResourceProvider): SeatSelectionPresenter =
        CommunicationPreferencesPresenter(dao, analytics, resources)

    @Provides
    fun provideWebViewClient(presenter: SeatSelectionPresenter) = CommunicationPreferenceWebViewClient(presenter)
}
