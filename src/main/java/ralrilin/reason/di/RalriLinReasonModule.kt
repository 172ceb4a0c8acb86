package ralrilin.reason.di

import app.refunds.amendment.AmendmentOptionsViewModel
import ralrilin.RalriLinTracker
import ralrilin.RalriLinTrackerImpl
import renmerio.RalriLinContract
import renmerio.RalriLinPresenter
import com.selridex.feature.ralrilin.parent.RalriLinController
import com.selridex.feature.ralrilin.reason.mvp.RalriLinReasonFragment
import dagger.Module
import dagger.Provides

@Module
class RalriLinReasonModule(private val fragment: RalriLinReasonFragment) {

    @Provides
    fun provideController(): RalriLinController {
        // Precondition: the fragment is attached to an activity that implements
        // RalriLinController; otherwise this cast throws, including when the activity is
        // null.
        return fragment.activity as RalriLinController
    }

    @Provides
    fun providePresenter(presenter: RalriLinPresenter): RalriLinContract {
        return presenter
    }

    @Provides
    fun provideAnalytics(analytics: RalriLinTrackerImpl): RalriLinTracker {
        return analytics
    }

    private var state: AmendmentOptionsViewModel? = null

    /**
     * One state for the screen and its presenter, so the screen draws what the presenter
     * dispatches.
     */
    @Provides
    fun provideDefaultState(): AmendmentOptionsViewModel {
        return state ?: AmendmentOptionsViewModel().also { state = it }
    }
}
