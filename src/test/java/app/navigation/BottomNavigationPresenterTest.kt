/*
 * Builds BottomNavigationPresenter on a Robolectric activity holding a fresh BottomNavigationView,
 * then checks which tab ids the bar shows for each combination of feature flags and flavour, and
 * that tab selections reach HostCallbacks. Flags fakes ConfigManager with a proxy that answers by
 * method name, and Flavour fakes FlavourProvider with only the more-menu switch variable. build
 * sets featureFlags and moreMenuState before onViewCreated, the step where the menu is filled.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.config.FlavourProvider
import app.host.HostCallbacks
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.ConfigManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomNavigationPresenterTest {

    /**
     * Each host callback appends its tab name followed by the reselected flag, for example
     * "tickets true".
     */
    private val taps = mutableListOf<String>()

    private val host = object : HostCallbacks {
        override fun onPlanTabSelected(reselected: Boolean) { taps += "plan $reselected" }
        override fun onTicketsTabSelected(reselected: Boolean) { taps += "tickets $reselected" }
        override fun onDeparturesTabSelected(reselected: Boolean) { taps += "departures $reselected" }
        override fun onTvTabSelected(reselected: Boolean) { taps += "tv $reselected" }
        override fun onInfoTabSelected(reselected: Boolean) { taps += "info $reselected" }
        override fun onMoreTabSelected(reselected: Boolean) { taps += "more $reselected" }
        override fun onSettingsTabSelected(reselected: Boolean) { taps += "settings $reselected" }
        override fun onExperimentTabSelected(reselected: Boolean) { taps += "experiment $reselected" }
        override fun openTicketSearch() {}
    }

    /** Tab flags as config.ConfigManager's properties; the bar reads no other member. */
    private fun Flags(
        tickets: Boolean = false,
        live: Boolean = false,
        tv: Boolean = false,
        moreTab: Boolean = false,
        parking: Boolean = false,
    ): ConfigManager {
        // The keys are the getter names the proxy sees for the Kotlin properties.
        val on = mapOf("isTicketsTabEnabled" to tickets, "isLiveTabEnabled" to live, "isTvTabEnabled" to tv,
            "isMoreTabEnabled" to moreTab, "isCarParkingEnabled" to parking)
        // Any method not in the map answers false, so Flags() with no arguments turns every flag
        // off.
        return Proxy.newProxyInstance(ConfigManager::class.java.classLoader, arrayOf(ConfigManager::class.java)) { _, method, _ ->
            on[method.name] ?: false
        } as ConfigManager
    }

    /**
     * Every brand check answers false; only isMoreMenuEnabled can change.
     */
    private class Flavour(private val moreMenu: Boolean) : FlavourProvider {
        override val isTranspennineExpress = false
        override val isAvantiWestCoast = false
        override val isHullTrains = false
        override val isGreatWesternRailway = false
        override val isEastCoastTrains = false
        override val isSouthWesternRailway = false
        override fun isMoreMenuEnabled() = moreMenu
    }

    /**
     * Reassigned on each build; tabs() always reads the latest bar.
     */
    private lateinit var bar: BottomNavigationView

    private fun build(flags: ConfigManager?, moreMenu: Boolean = false): BottomNavigationPresenter {
        // Each build uses a new activity, so menus from earlier builds never add up.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        bar = BottomNavigationView(activity).apply { id = R.id.bottom_navigation }
        activity.setContentView(bar)
        // The presenter is created through an empty anonymous subclass.
        val presenter = object : BottomNavigationPresenter(activity, host) {}
        presenter.featureFlags = flags
        presenter.moreMenuState = Flavour(moreMenu)
        presenter.onViewCreated(bar, null)
        return presenter
    }

    /**
     * Returns item ids in menu order. In these tests 0 is Plan, 1 Tickets, 2 Departures, 3 TV, 4
     * Info, 5 More and 6 Settings.
     */
    private fun tabs(): List<Int> = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }

    @Test
    fun menuFollowsFeatureFlags() {
        build(null)
        assertEquals("no flags: Plan, Info, Settings", listOf(0, 4, 6), tabs())

        build(Flags(tickets = true, live = true))
        // Tickets and live flags add ids 1 and 2 between Plan and Info.
        assertEquals(listOf(0, 1, 2, 4, 6), tabs())

        build(Flags(tickets = true, live = true, tv = true), moreMenu = true)
        // The TV flag is on, yet 3 does not appear; More (5) takes the place of both Info and
        // Settings.
        assertEquals("the more menu takes both trailing slots", listOf(0, 1, 2, 5), tabs())

        build(Flags(tv = true, moreTab = true))
        // TV plus the More tab gives Plan, TV, More, with no Info.
        assertEquals(listOf(0, 3, 5), tabs())

        build(Flags(moreTab = true, parking = true))
        // With parking on, the More tab is kept and Info stays beside it.
        assertEquals(listOf(0, 4, 5), tabs())

        build(Flags(moreTab = true))
        assertEquals("a More tab with nothing to add falls back to Settings", listOf(0, 4, 6), tabs())
    }

    @Test
    fun tapsReachTheHost() {
        val presenter = build(Flags(tickets = true))
        // Clears whatever build recorded, so only the taps below count.
        taps.clear()

        // Tickets is not yet selected, so this reports reselected false.
        presenter.selectTab(1)
        // Selecting the already selected item reports reselected true.
        bar.selectedItemId = 1
        presenter.selectTab(0)

        assertEquals(listOf("tickets false", "tickets true", "plan false"), taps)
    }
}
