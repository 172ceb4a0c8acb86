/*
 * Dagger module built around one TicketSearchFragment, supplying the tracker, screen context,
 * parent controller, presenter, analytics and ticket-selection bindings for it. Most methods bind
 * an injected implementation to its interface; the context and parent controller are read from the
 * fragment, so they depend on the fragment being attached when resolved.
 */
package app.tickets.di

import android.content.Context
import api.ApiService
import app.analytics.SearchAnalytics
import app.analytics.SearchAnalyticsImpl
import config.ConfigManager as ConfigManager2
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.feature.flags.FeatureFlags
import app.scheduling.SchedulerProvider
import app.ticket.analytics2.SearchEventListener
import app.ticket.analytics2.TrainTicketTracker
import app.ticketsearch.BuyTrainTicketPresenter
import app.ticketsearch.TicketSearchFragment
import app.ticketsearch.TicketSearchPresenter
import app.dorvirix.TicketSelectionContract
import app.dorvirix.TicketSelectionPresenter
import app.tickets.net.TicketApi
import com.selridex.app.persistence.SecureStorageManager
import selvodor.fragments.TicketSelectionResultListener as TicketsParentController
import dagger.Module
import dagger.Provides
import garvoria.analytics.RailcardPresenter
import garvoria.analytics.RailcardView
import javax.inject.Named

@Module
class TicketsModule(private val fragment: TicketSearchFragment) {

    @Provides
    internal fun provideTicketsNavigator(): SearchEventListener {
        // No scope is declared, so each injection gets a new tracker.
        return TrainTicketTracker()
    }

    @Provides
    @Named("screen")
    fun provideContext(): Context? {
        // The name separates this Context from other bindings; it is null while the fragment is
        // detached.
        return fragment.context
    }

    @Provides
    internal fun provideParentController(): TicketsParentController {
        // The controller is the fragment's grandparent; the cast throws if it is missing or of
        // another type.
        val result = fragment.parentFragment?.parentFragment
        return result as TicketsParentController
    }

    @Provides
    internal fun providePresenter(presenter: BuyTrainTicketPresenter): TicketSearchPresenter {
        return presenter
    }

    @Provides
    internal fun provideSearchAnalytics(searchAnalytics: SearchAnalyticsImpl): SearchAnalytics {
        // Binds SearchAnalytics to SearchAnalyticsImpl.
        return searchAnalytics
    }



    @Provides
    internal fun provideTicketsRepository(
        networkDao: TicketApi,
        networkManager: ApiService,
        schedulers: SchedulerProvider,
        featureToggles: FeatureFlags,
        secureStorageManager: SecureStorageManager,
        resourceProvider: ResourceProvider,
        configManager: ConfigManager2,
        flavourProvider: FlavourProvider
    ): TicketSelectionContract {
        // Built directly rather than injected, with null as the first argument and the rest passed
        // through in order.
        return TicketSelectionPresenter(
            null,
            networkDao,
            networkManager,
            schedulers,
            featureToggles,
            secureStorageManager,
            resourceProvider,
            configManager,
            flavourProvider
        )
    }

    @Provides
    internal fun provideAnalytics(analytics: RailcardPresenter): RailcardView {
        return analytics
    }

}
