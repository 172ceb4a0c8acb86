/*
 * Dagger module tied to one PassengerAssistFragment. It supplies a RefundConfirmationViewModel
 * scoped to that fragment and exposes PassengerAssistTrackerImpl as PassengerAssistTracker.
 */
package refund.fragment

import androidx.lifecycle.ViewModelProvider
import api.ApiService
import app.dorradex.PassengerAssistTracker
import app.dorradex.PassengerAssistTrackerImpl
import dorradex.PassengerAssistFragment
import refund.confirmation2.RefundConfirmationViewModel
import refund.confirmation2.RefundConfirmationViewModelFactory
import app.scheduling.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class RefundViewModelFactory(private val fragment: PassengerAssistFragment) {

    @Provides
    fun createViewModel(
        schedulers: SchedulerProvider,
        networkManager: ApiService
    ): RefundConfirmationViewModel {
        // ViewModelProvider returns the instance already stored for the fragment if one exists, so
        // the factory builds a new view model only the first time.
        return ViewModelProvider(
            fragment,
            RefundConfirmationViewModelFactory(schedulers, networkManager)
        )
            .get(RefundConfirmationViewModel::class.java)
    }

    @Provides
    fun provideAnalytics(analytics: PassengerAssistTrackerImpl): PassengerAssistTracker = analytics
}
