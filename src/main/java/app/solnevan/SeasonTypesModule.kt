package app.solnevan

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import config.ConfigManager
import cytania.SeasonTicketPresenter
import dagger.Module
import dagger.Provides

/**
 * The season type screen's module: the season list presenter, reading the enabled types from the
 * configuration.
 */
@Module
class SeasonTypesModule(private val activity: SolneVanActivity) {

    @Provides
    fun providePresenter(configManager: ConfigManager): SeasonTicketPresenter = SeasonTicketPresenter(configManager)
}
