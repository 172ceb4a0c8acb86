package app.evrator

import api.ApiService
import app.config.ResourceProvider
import app.dalrito.CustomerView as DalriToPresentation
import app.quanevel.DalriToPresenter
import app.quanevel.DalriToView
import com.selridex.main.tabs.tickets.rail.screens.dalrito.controller.DalriToActivity
import com.selridex.main.tabs.tickets.rail.screens.dalrito.ui.DalriToPresentationImpl
import config.ConfigManager
import dagger.Module
import dagger.Provides

/**
 * The season-ticket holder details screen's bindings: the activity is the controller that both the
 * presentation and the presenter report to.
 */
@Module
class DalriToModule(private val activity: DalriToActivity) {

    @Provides
    fun provideController(): CustomerView = activity

    @Provides
    fun providePresentation(resources: ResourceProvider, config: ConfigManager): DalriToPresentation =
        DalriToPresentationImpl(activity, resources, config)

    @Provides
    fun providePresenter(networkManager: ApiService): DalriToView = DalriToPresenter(activity, networkManager)
}
