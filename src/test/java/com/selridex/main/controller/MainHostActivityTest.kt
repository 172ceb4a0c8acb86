/*
 * Runs MainHostActivity through a test subclass whose tab roots are small fragments, so that tab
 * switching, back handling and reload can be checked without real screens. Analytics and navigator
 * stubs are injected between building the activity and setting it up. The navigator stub counts
 * goBack calls, and static state on the host classes is reset after each test.
 */
package com.selridex.main.controller

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.Logger2
import app.base.BaseActivityInjector
import app.base.BaseFragment2
import app.routing.Navigator
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainHostActivityTest {

    /**
     * An empty content fragment that each root shows first and that tests push on demand.
     */
    class Screen : Fragment()

    /**
     * setupContent shows one Screen, and push exposes pushFragment so that tests can grow a tab's
     * stack.
     */
    abstract class TestRoot : BaseFragment2() {
        override fun initViews() {}
        override fun setupContent() = showFragment(Screen())
        fun push(fragment: Fragment) = pushFragment(fragment)
    }

    class PlanRoot : TestRoot()
    class TicketsRoot : TestRoot()

    /** The host with roots for Plan and Tickets only; the other tabs have none. */
    class TestHost : MainHostActivity() {
        /**
         * Only Plan and Tickets get roots; every other tab returns null and so shows no root.
         */
        override fun createTabRoot(tab: Int): BaseFragment2? = when (tab) {
            PLAN_TAB -> PlanRoot()
            TICKETS_TAB -> TicketsRoot()
            else -> null
        }
    }

    /**
     * Counted by the injected navigator. JUnit makes a new test instance per test, so the count
     * starts at 0 each time.
     */
    private var goBackCalls = 0

    @After
    fun tearDown() {
        // startTab and reloadRequired live on the classes rather than on an instance, so they are
        // put back to -1 and false after each test.
        BottomBarHostActivity.startTab = -1
        MainHostActivity.reloadRequired = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): TestHost {
        // get() before setup() returns the activity before onCreate runs, so the injected stubs
        // are in place first.
        val controller = Robolectric.buildActivity(TestHost::class.java)
        val host = controller.get()
        BaseActivityInjector.setAnalytics(host, object : Logger2 {
            override fun flush() {}
            override fun logMessage(message: String) {}
            override fun logError(error: Throwable) {}
            override fun logEvent(name: String, value: String?) {}
        })
        BaseActivityInjector.setNavigator(host, object : Navigator { override fun goBack() { goBackCalls++ } })
        controller.setup()
        idle()
        return host
    }

    /**
     * singleOrNull returns null when no root is visible or when more than one is.
     */
    private fun TestHost.visibleRoot(): Fragment? =
        supportFragmentManager.fragments.singleOrNull { it.isVisible }

    @Test
    fun deepLinkTabOpensThatTabAndBarTapsSwitchThroughHostCallbacks() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // startWithTab only starts the host. launch below builds its own host without that intent,
        // yet it opens on Tickets, and tearDown resets startTab afterwards.
        MainHostActivity.startWithTab(caller, BottomBarHostActivity.TICKETS_TAB)
        assertEquals(MainHostActivity::class.java.name,
            shadowOf(caller).nextStartedActivity.component?.className)

        val host = launch()
        val bar = host.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The bar's item ids are the tab constants themselves.
        assertEquals(BottomBarHostActivity.TICKETS_TAB, bar.selectedItemId)
        assertTrue(host.visibleRoot() is TicketsRoot)

        // A tap on Plan reaches onPlanTabSelected and swaps the shown root.
        bar.selectedItemId = BottomBarHostActivity.PLAN_TAB
        idle()
        assertEquals(BottomBarHostActivity.PLAN_TAB, host.currentTab)
        assertTrue(host.visibleRoot() is PlanRoot)

        // A tab without a root screen shows nothing.
        host.onDeparturesTabSelected(false)
        idle()
        assertEquals(BottomBarHostActivity.DEPARTURES_TAB, host.currentTab)
        assertNull(host.visibleRoot())

        // Coming back keeps the Tickets tab's own root instance.
        val tickets = host.supportFragmentManager.fragments.first { it is TicketsRoot }
        host.onTicketsTabSelected(false)
        idle()
        assertSame(tickets, host.visibleRoot())
    }

    @Test
    fun backPressPopsTheCurrentTabsScreenThenReloadStartsTheTabAgain() {
        val host = launch()
        val plan = host.visibleRoot() as PlanRoot
        val pushed = Screen()
        plan.push(pushed)
        idle()

        // One back press pops the pushed screen off Plan's child stack and calls the navigator's
        // goBack exactly once.
        host.onBackPressed()
        idle()
        assertEquals(0, plan.childFragmentManager.backStackEntryCount)
        assertEquals(1, goBackCalls)

        // With reloadRequired set, onLogout replaces Plan's root with a new instance and clears
        // the flag.
        MainHostActivity.reloadRequired = true
        host.onLogout()
        idle()
        val reloaded = host.visibleRoot()
        assertTrue(reloaded is PlanRoot && reloaded !== plan)
        assertEquals(false, MainHostActivity.reloadRequired)
    }

    @Test
    fun backPressOnATabWithoutAScreenLeavesTheHost() {
        val host = launch()
        host.onDeparturesTabSelected(false)
        idle()

        // Back on a tab with no root has nothing to pop, so the host finishes.
        host.onBackPressed()
        idle()
        assertTrue(host.isFinishing)
    }
}
