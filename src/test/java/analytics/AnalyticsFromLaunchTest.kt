package analytics

import apptentive.com.android.feedback.Apptentive
import com.avantiwestcoast.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.selridex.main.controller.BottomBarHostActivity
import more.MoreTab
import more.MoreTab.Companion.tapPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackersdk.TrackerSdk

/**
 * Job 41 from the launcher: the running app's start switches its Qubit tracker on (the build's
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
        // Injecting the screen builds the secure storage, whose migration events come first.
        assertEquals("settings_screen", hits.first { it["&t"] == "screenview" }["&cd"])
        assertEquals("Feedback and suggestions", hits.last()["&ea"])
        assertEquals("Settings", hits.last()["&ec"])
        assertEquals(listOf("feedback_and_suggestions"), Apptentive.getEngagedEvents().drop(engaged))
    }
}
