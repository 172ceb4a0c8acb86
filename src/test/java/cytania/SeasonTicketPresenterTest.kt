/*
 * Checks that SeasonTicketPresenter offers the season ticket types the config enables and reacts
 * to a chosen type. The view and the config are JDK dynamic proxies. The view proxy records each
 * call's method name and first argument in order. The config proxy answers only the enabled-types
 * query. Each test asserts the whole recorded call list.
 */
package cytania

import com.selridex.app.SeasonTicketType
import config.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The season ticket choice on the search screen: the types come from the config. */
class SeasonTicketPresenterTest {

    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * Returns null for every call, which suits view methods that return nothing; a call with no
     * arguments is recorded with null.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SeasonTicketView::class.java)) { _, method, args ->
        calls += method.name to args?.firstOrNull(); null
    } as SeasonTicketView

    /**
     * Any config method other than getEnabledTicketSeasonTypes answers null.
     */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigManager::class.java)) { _, method, _ ->
        if (method.name == "getEnabledTicketSeasonTypes") arrayOf("SEASON_WEEKLY", "SEASON_FORTNIGHTLY", "SEASON_CUSTOM") else null
    } as ConfigManager

    @Test
    fun offersTheConfiguredKnownTypesAndOpensTheWebPageForACustomSeason() {
        val presenter = SeasonTicketPresenter(config)

        presenter.attach(view)
        presenter.onSeasonTicketSelected(SeasonTicketType.SEASON_WEEKLY)
        presenter.onSeasonTicketSelected(SeasonTicketType.SEASON_CUSTOM)

        // SEASON_FORTNIGHTLY is configured but missing from the expected list. A weekly pick shows
        // that ticket, while a custom pick opens SEASON_TICKET_URL.
        assertEquals(
            listOf(
                "showSeasonTickets" to listOf(SeasonTicketType.SEASON_WEEKLY, SeasonTicketType.SEASON_CUSTOM),
                "showSeasonTicket" to SeasonTicketType.SEASON_WEEKLY,
                "openUrl" to SeasonTicketPresenter.SEASON_TICKET_URL
            ),
            calls
        )
    }

    @Test
    fun aSecondAttachListsEachTypeOnce() {
        val presenter = SeasonTicketPresenter(config)

        presenter.attach(view)
        // Clearing the record after the first attach leaves only what the second attach sends.
        calls.clear()
        presenter.attach(view)

        assertEquals(listOf("showSeasonTickets" to listOf(SeasonTicketType.SEASON_WEEKLY, SeasonTicketType.SEASON_CUSTOM)), calls)
    }
}
