/*
 * Runs the app from MainHostActivity on Robolectric, taps the TV tab, and checks that the
 * entertainment screen's button starts a browser view of the URL served under go_media_url. The
 * main looper is idled after each step so fragment transactions and clicks settle before the next
 * lookup.
 */
package entertainment

import android.content.Intent
import android.os.Looper
import android.view.View
import app.base.BaseFragment2
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the bar's TV tab shows the entertainment screen, whose button opens the
 * URL Remote Config serves (go_media_url) in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class EntertainmentFromLaunchTest {

    @After
    fun tearDown() {
        // startTab is static and outlives the activity, so it is reset after each test to avoid
        // leaking into the next.
        BottomBarHostActivity.startTab = -1
    }

    /**
     * Runs everything queued on Robolectric's paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTvTabOpensTheServedEntertainmentUrl() {
        val url = "https://entertainment.rail-operator.example/watch/"
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        // The value is served only after the host has started and idled; the tab click that
        // follows reads it.
        FirebaseRemoteConfig.getInstance().setServedValues(mapOf("go_media_url" to url))

        host.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(BottomBarHostActivity.TV_TAB).performClick()
        idle()
        // Exactly one visible BaseFragment2 must host the tab, otherwise single throws.
        val root = host.supportFragmentManager.fragments.filterIsInstance<BaseFragment2>().single { it.isVisible }
        val screen = root.childFragmentManager.findFragmentById(R.id.tab_container) as EntertainmentFragment
        screen.requireView().findViewById<View>(R.id.action_button).performClick()
        idle()

        // The button's result is the activity the host was asked to start: an ACTION_VIEW intent
        // whose data is the served URL.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }
}
