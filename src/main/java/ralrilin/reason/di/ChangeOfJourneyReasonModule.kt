/*
 * Supplies the Dagger bindings for RalriLinReasonFragment. The fragment's host activity serves as
 * the controller, ChangeOfJourneyPresenter as the contract and ChangeOfJourneyTrackerImpl as the
 * tracker. One lazily created AmendmentOptionsViewModel is shared by every request. The module
 * keeps the fragment it was built with and reads its activity on each controller request.
 */
package ralrilin.reason.di

import app.refunds.amendment.AmendmentOptionsViewModel
import ralrilin.ChangeOfJourneyTracker
import ralrilin.ChangeOfJourneyTrackerImpl
import renmerio.ChangeOfJourneyContract
import renmerio.ChangeOfJourneyPresenter
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController
import com.selridex.feature.ralrilin.reason.mvp.RalriLinReasonFragment
import dagger.Module
import dagger.Provides

@Module
class ChangeOfJourneyReasonModule(private val fragment: RalriLinReasonFragment) {

    @Provides
    fun provideController(): ChangeOfJourneyController {
        // The host activity must implement ChangeOfJourneyController, or this cast fails; a null
        // activity also fails it.
        return fragment.activity as ChangeOfJourneyController
    }

    @Provides
    fun providePresenter(presenter: ChangeOfJourneyPresenter): ChangeOfJourneyContract {
        return presenter
    }

    @Provides
    fun provideAnalytics(analytics: ChangeOfJourneyTrackerImpl): ChangeOfJourneyTracker {
        return analytics
    }

    private var state: AmendmentOptionsViewModel? = null

    /**
     * One state for the screen and its presenter, so the screen draws what the presenter
     * dispatches.
     */
    @Provides
    fun provideDefaultState(): AmendmentOptionsViewModel {
        // The object is created on the first request and cached in the field, so each injection
        // through this module instance gets the same object.
        return state ?: AmendmentOptionsViewModel().also { state = it }
    }
}
