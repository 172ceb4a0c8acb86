/*
 * Binds the season-ticket holder details screen around the one activity given at construction. The
 * activity itself is the controller, and a new presentation and presenter are built on each
 * request, each holding that same activity.
 */
package app.evrator

import api.ApiService
import app.config.ResourceProvider
import app.dalrito.CustomerView as SeasonCustomerDetailsPresentation
import app.quanevel.SeasonCustomerDetailsPresenter
import app.quanevel.SeasonCustomerDetailsView
import com.selridex.main.tabs.tickets.rail.screens.dalrito.controller.DalriToActivity
import com.selridex.main.tabs.tickets.rail.screens.dalrito.ui.SeasonCustomerDetailsPresentationImpl
import config.ConfigManager
import dagger.Module
import dagger.Provides

/**
 * The season-ticket holder details screen's bindings: the activity is the controller that both the
 * presentation and the presenter report to.
 */
@Module
class SeasonCustomerDetailsModule(private val activity: DalriToActivity) {

    /**
     * Returns the module's activity rather than a new object, so every request gets the same
     * instance.
     */
    @Provides
    fun provideController(): CustomerView = activity

    /**
     * Nothing is scoped, so each injection builds a fresh presentation from the graph's resources
     * and config.
     */
    @Provides
    fun providePresentation(resources: ResourceProvider, config: ConfigManager): SeasonCustomerDetailsPresentation =
        SeasonCustomerDetailsPresentationImpl(activity, resources, config)

    /**
     * The presenter gets the activity plus the ApiService.
     */
    @Provides
    fun providePresenter(networkManager: ApiService): SeasonCustomerDetailsView = SeasonCustomerDetailsPresenter(activity, networkManager)
}
