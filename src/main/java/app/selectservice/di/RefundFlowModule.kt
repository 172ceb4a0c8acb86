package app.selectservice.di

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.selectservice.SelectServiceFragment
import app.selectservice.SelectServicePresenter
import app.selectservice.TicketSelectionPresenter
import app.selvodor.ServiceAdapter
import app.selvodor.notices.RENoticeCache
import app.selvodor.notices.RENoticeCacheImpl
import app.ticket.analytics2.SearchEventListener
import app.ticket.analytics2.TicketAnalytics
import app.ticket.analytics2.TicketAnalyticsAggregator
import app.ticket.analytics2.SelectServiceAnalyticsTracker
import app.ticket.analytics2.TrainTicketTracker
import app.analytics.TravelAnalytics
import app.analytics.Tracker2
import caltatec.ApptentiveTracking
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import config.ConfigManager
import dagger.Module
import dagger.Provides
import selectioncache.SelectionCache

/**
 * The service list screen's bindings: its presenter (with a selection store of its own, holding the
 * search result the data holder keeps) and the
 * list adapter with the notice cache its cards read.
 */
@Module
class RefundFlowModule(private val fragment: SelectServiceFragment) {

    @Provides
    fun providePresenter(
        resources: ResourceProvider,
        preferences: PreferencesManager,
        analytics: TicketAnalytics,
        apptentiveTracking: ApptentiveTracking,
        configManager: ConfigManager,
        flavourProvider: FlavourProvider,
        searchEvents: SearchEventListener,
        dataHolder: DataHolder
    ): TicketSelectionPresenter = SelectServicePresenter(
        resources, preferences, analytics, SelectionCache().apply { data = dataHolder.selvoDor }, apptentiveTracking, configManager,
        flavourProvider, searchEvents, dataHolder
    )

    /** Departure time and first action go to the journey tracker, the list's clicks to the select-train events. */
    @Provides
    fun provideAnalytics(travelAnalytics: TravelAnalytics, analytics: Tracker2): TicketAnalytics =
        TicketAnalyticsAggregator(travelAnalytics, SelectServiceAnalyticsTracker(analytics))

    /** The ticket search's tracker (TicketsModule) reports the chosen service too. */
    @Provides
    fun provideSearchEvents(): SearchEventListener = TrainTicketTracker()

    @Provides
    fun provideNoticeCache(): RENoticeCache = RENoticeCacheImpl()

    @Provides
    fun provideAdapter(
        configManager: ConfigManager,
        noticeCache: RENoticeCache,
        flavourProvider: FlavourProvider,
        resourceProvider: ResourceProvider
    ): ServiceAdapter = ServiceAdapter(configManager, noticeCache, flavourProvider, resourceProvider)
}
