package app.selection

import app.brirofen.FareSelectionView
import app.brirofen.SelectTicketFragment
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.payment.wallet.TicketSelectionView
import app.selectticket.analytics.SelectTicketAnalytics
import com.selridex.app.persistence.PreferencesManager
import com.selridex.main.tabs.tickets.rail.screens.selvodor.ui.SelectTicketPresentationImpl
import config.ConfigManager
import dagger.Module
import dagger.Provides
import selectanalytics.SelectTicketAnalyticsImpl

/**
 * The ticket (fare) selection screen's bindings: the fragment is the controller its presentation
 * calls back, and the container it sits in (when it is one) is the flow it hands fares on to.
 */
@Module
class SelectionModule(private val fragment: SelectTicketFragment) {

    @Provides
    fun provideController(): FareSelectionView = fragment

    @Provides
    fun providePresentation(
        controller: FareSelectionView,
        featureConfig: FeatureConfig,
        preferencesManager: PreferencesManager,
        flavourProvider: FlavourProvider,
        resourceProvider: ResourceProvider,
        configManager: ConfigManager
    ): selvodor.fare.view.FareSelectionView = SelectTicketPresentationImpl(
        controller, featureConfig, preferencesManager, flavourProvider, resourceProvider, configManager
    )

    @Provides
    fun provideFlow(): TicketSelectionView? = fragment.parentFragment as? TicketSelectionView

    @Provides
    fun provideAnalytics(analytics: SelectTicketAnalyticsImpl): SelectTicketAnalytics = analytics

    @Provides
    fun provideApptentiveTracking(helper: features.AnalyticsHelper): app.apptentive.AnalyticsHelper = helper
}
