/*
 * Launches the real MainHostActivity and the deep-link handler under Robolectric. It reads the
 * screen through small view-tree helpers: the single visible tab root, the screen in that root's
 * tab container, and the shown texts. One test walks the bar across its tabs and into More's
 * stack. The others send view links through the handler and check which tab opens, or that the
 * link is passed out of the app.
 */
package com.selridex.main.controller

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.BaseFragment2
import app.dashboard.DashboardFragment
import app.dashboard.PlanScreen
import app.ticketsearch.TicketSearchFragment
import app.ticketsearch.touch
import app.tickets.ui.TicketsFragment
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selridex.deeplink.DeepLinkHandlerActivity
import entertainment.TvScreen
import info.view.InfoScreen
import more.MoreFragment
import more.MoreScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selvodor.fragments.TicketSelectionResultFragment
import settingsview.SettingsFragment
import settingsview.SettingsScreen

/**
 * From the launcher: the host opens Plan, the bar's items (from the app's flags)
 * switch the tab roots, and a link opens its tab.
 */
@RunWith(RobolectricTestRunner::class)
class TabsFromLaunchTest {

    /**
     * startTab lives on the class and goes back to -1 after each test, so no tab choice carries
     * over.
     */
    @After
    fun tearDown() {
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single throws unless exactly one BaseFragment2 is visible.
     */
    private fun MainHostActivity.shownRoot(): BaseFragment2 =
        supportFragmentManager.fragments.filterIsInstance<BaseFragment2>().single { it.isVisible }

    /**
     * The screen a root shows is its child fragment in tab_container.
     */
    private fun BaseFragment2.screen(): Fragment? = childFragmentManager.findFragmentById(R.id.tab_container)

    /**
     * Collects texts depth-first and keeps a TextView's text only when that view is shown.
     */
    private fun View.shownTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { isShown }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /**
     * True if any TextView in the tree has exactly this text, whether shown or not.
     */
    private fun View.reads(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).reads(text) }

    @Test
    fun launchShowsPlanAndTheBarSwitchesTabs() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        val bar = host.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
        // The item ids are 0, 1, 2, 3 and 5, and the message names the tabs in that order.
        assertEquals("Plan, Tickets, Live, TV, More", listOf(0, 1, 2, 3, 5), items)
        assertEquals("each tab shows its title", listOf("Plan", "Tickets", "Live times", "TV", "More"), bar.shownTexts())

        assertTrue(host.shownRoot() is PlanScreen)
        assertTrue(host.shownRoot().screen() is DashboardFragment)

        bar.selectedItemId = BottomBarHostActivity.TICKETS_TAB
        idle()
        assertTrue(host.shownRoot() is TicketSelectionResultFragment)
        assertTrue(host.shownRoot().screen() is TicketsFragment)
        // The pager hands the tab root its selected page's tag (the search page), shown nowhere.
        val page = TicketSearchFragment::class.java.name
        // Compared as a pair so that a failure reports both values. The root's tabTag must be the
        // search fragment's class name, and no view in the window may display that name.
        assertEquals(page to false, host.shownRoot().tabTag to host.window.decorView.reads(page))

        bar.selectedItemId = BottomBarHostActivity.TV_TAB
        idle()
        assertTrue(host.shownRoot() is TvScreen)

        bar.selectedItemId = BottomBarHostActivity.MORE_TAB
        idle()
        val more = host.shownRoot()
        assertTrue(more is MoreScreen)
        // openSettings pushes Settings onto the More root's own child stack, one entry deep,
        // instead of switching tab.
        val menu = more.screen() as MoreFragment
        menu.openSettings()
        idle()
        assertTrue("a More row opens on the More tab's stack", more.screen() is SettingsFragment)
        assertEquals(1, more.childFragmentManager.backStackEntryCount)

        bar.selectedItemId = BottomBarHostActivity.PLAN_TAB
        idle()
        val toolbar = host.shownRoot().screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Comparing isVisible with true means a missing item fails as well as a hidden one.
        assertTrue("back on Plan, its toolbar has My account", toolbar.menu.findItem(R.id.my_account)?.isVisible == true)
    }

    @Test
    fun linkOpensItsTab() = listOf("settings" to SettingsScreen::class.java, "info" to InfoScreen::class.java).forEach { (tab, screen) ->
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("railapp://$tab"))
        val handler = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup().get()
        // The handler starts the host and then finishes itself.
        val started = shadowOf(handler).nextStartedActivity
        assertEquals(MainHostActivity::class.java.name, started.component?.className)
        assertTrue(handler.isFinishing)

        val host = Robolectric.buildActivity(MainHostActivity::class.java, started).setup().get()
        idle()
        assertTrue(screen.isInstance(host.shownRoot()))
        if (tab == "settings") assertTrue(host.shownRoot().screen() is SettingsFragment)
        // The bar shows no such tab: it marks More, which holds the screen, and a touch on Plan opens Plan.
        val bar = host.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The linked root is shown, yet the bar marks More.
        assertEquals(BottomBarHostActivity.MORE_TAB, bar.selectedItemId)
        // The !! fails the test if no shown Plan label exists, and the label is touched rather
        // than selected by id.
        bar.shownLabel("Plan")!!.touch()
        idle()
        assertTrue(host.shownRoot() is PlanScreen)
        assertEquals(BottomBarHostActivity.PLAN_TAB, bar.selectedItemId)
    }

    /**
     * Searches depth-first and returns the first shown TextView with exactly this text.
     */
    private fun View.shownLabel(text: String): View? = if (this is TextView) takeIf { this.text.toString() == text && isShown }
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).shownLabel(text) } }

    @Test
    fun aLinkToNoTabLeavesTheAppOnce() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("railapp://elsewhere"))
        val handler = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup().get()
        val sent = shadowOf(handler).nextStartedActivity
        // A link that matches no tab is passed on with its data unchanged.
        assertEquals(link.data, sent.data)
        // The app takes back only the links of its tabs.
        val takers = { uri: String -> handler.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0).map { it.activityInfo.name } }
        assertEquals(listOf(DeepLinkHandlerActivity::class.java.name), takers("railapp://settings"))
        // Nothing in the app resolves the sent link, so it cannot come back to the handler, and
        // the link leaves the app only once.
        assertTrue(takers(sent.dataString!!).isEmpty())
    }
}
