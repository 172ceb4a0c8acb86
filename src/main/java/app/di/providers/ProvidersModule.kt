package app.di.providers

import app.selvodor.ralrilin.ChangeOfJourneyContract
import app.selvodor.ralrilin.ChangeOfJourneyPresenter
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController
import dagger.Module
import dagger.Provides
import ralrilin.ChangeOfJourneyTracker
import ralrilin.ChangeOfJourneyTrackerImpl

/**
 * The change of journey request's bindings, as its checked-in factories (RepositoryFactory,
 * ApiClientFactory, ConfigFactory) call them: the screen that hosts the flow is its controller.
 */
@Module
class ProvidersModule(private val controller: ChangeOfJourneyController) {

    @Provides
    fun provideChangeOfJourneyContract(presenter: ChangeOfJourneyPresenter): ChangeOfJourneyContract = presenter

    @Provides
    fun provideTracker(tracker: ChangeOfJourneyTrackerImpl): ChangeOfJourneyTracker = tracker

    @Provides
    fun provideUpgradeView(): ChangeOfJourneyController = controller
}
