package analytics

import android.view.View
import apptentive.com.android.feedback.Apptentive
import com.avantiwestcoast.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import mytickets2.touch
import more.MoreTab
import more.MoreTab.Companion.tapPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import trackersdk.TrackerSdk

/**
 * From the launcher: the running app's start switches its Qubit tracker on (the build's
 * tracking switch, R.bool.is_qubit_enabled) and the settings screen's view and buttons reach the
 * flavour's analytics tracker (the Google Analytics stand-in) and the feedback SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFromLaunchTest {

    @After
    fun tearDown() {
        BottomBarHostActivity.startTab = -1
    }

    @Test
    fun settingsViewAndButtonsReachTheTrackers() {
        val more = MoreTab()
        assertTrue("the app's start switched tracking on", TrackerSdk.isStarted())
        assertTrue(TrackerSdk.tracker().sentEvents.isNotEmpty())
        val tracker = GoogleAnalytics.getInstance(more.host).newTracker("UA-00000000-0")
        val before = tracker.sentHits.size
        val engaged = Apptentive.getEngagedEvents().size

        val settings = more.openSettings()
        settings.tapPreference(R.string.settings_key_feedback)

        val hits = tracker.sentHits.drop(before)
        assertEquals("settings_screen", hits.first { it["&t"] == "screenview" }["&cd"])
        assertEquals("Feedback and suggestions", hits.last()["&ea"])
        assertEquals("Settings", hits.last()["&ec"])
        assertEquals(listOf("feedback_and_suggestions"), Apptentive.getEngagedEvents().drop(engaged))
    }

    /** The app has one secure storage: a visit to Tickets > My tickets logs its migration event once at most. */
    @Test
    fun myTicketsLogsTheSecureStorageOnceAtMost() {
        val tracker = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).newTracker("UA-00000000-0")
        val before = tracker.sentHits.size
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        touch(host.window.decorView) { it.findViewById(BottomBarHostActivity.TICKETS_TAB) }
        val myTickets = host.getString(R.string.title_mtickets)
        touch(host.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, myTickets, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
        val logged = tracker.sentHits.drop(before).count { it["&ec"] == "secure_preferences" && it["&ea"] == "migration" }
        assertTrue("the secure storage's migration event was logged $logged times", logged <= 1)
    }
}
