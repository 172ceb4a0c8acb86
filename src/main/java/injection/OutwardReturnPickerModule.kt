package injection

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.refunds.ticketoptions.ChangeJourneyPresenter
import app.refunds.ticketoptions.TicketOptionsReducer
import com.selridex.feature.ralrilin.outwardreturnpicker.mvp.OutwardReturnPickerFragment
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController
import dagger.Module
import dagger.Provides
import ralrilin.ChangeOfJourneyTracker
import ralrilin.ChangeOfJourneyTrackerImpl
import ticketoptions.ChangeJourneyContract

/**
 * The change-of-journey options screen's bindings. The screen and its presenter share one
 * reducer: the screen draws the state the presenter's events produce.
 */
@Module
class OutwardReturnPickerModule(private val fragment: OutwardReturnPickerFragment) {

    private var reducer: TicketOptionsReducer? = null

    /** The fragment must be hosted by RalriLinActivity, or the cast throws. */
    @Provides
    fun provideController(): ChangeOfJourneyController = fragment.activity as ChangeOfJourneyController

    @Provides
    fun provideReducer(resourceProvider: ResourceProvider, flavourProvider: FlavourProvider): TicketOptionsReducer =
        reducer ?: TicketOptionsReducer(resourceProvider, flavourProvider).also { reducer = it }

    @Provides
    fun providePresenter(presenter: ChangeJourneyPresenter): ChangeJourneyContract = presenter

    @Provides
    fun provideAnalytics(analytics: ChangeOfJourneyTrackerImpl): ChangeOfJourneyTracker = analytics
}
