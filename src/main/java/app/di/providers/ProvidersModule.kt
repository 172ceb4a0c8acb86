package app.di.providers

import app.selvodor.ralrilin.RalriLinContract
import app.selvodor.ralrilin.RalriLinPresenter
import com.selridex.feature.ralrilin.parent.RalriLinController
import dagger.Module
import dagger.Provides
import ralrilin.RalriLinTracker
import ralrilin.RalriLinTrackerImpl

/**
 * The change of journey request's bindings, as its checked-in factories (RepositoryFactory,
 * ApiClientFactory, ConfigFactory) call them: the screen that hosts the flow is its controller.
 */
@Module
class ProvidersModule(private val controller: RalriLinController) {

    @Provides
    fun provideRalriLinContract(presenter: RalriLinPresenter): RalriLinContract = presenter

    @Provides
    fun provideTracker(tracker: RalriLinTrackerImpl): RalriLinTracker = tracker

    @Provides
    fun provideUpgradeView(): RalriLinController = controller
}
