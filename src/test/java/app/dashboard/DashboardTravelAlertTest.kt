/*
 * Launches MainHostActivity under Robolectric, finds the dashboard inside the visible Plan screen
 * and clicks its travel alert. It then builds the activity that the click started from the
 * recorded intent. Rx io and main-thread work runs inline during the test and is restored
 * afterwards.
 */
package app.dashboard

import android.os.Looper
import android.view.View
import com.avantiwestcoast.R
import com.selridex.internalurlwebview.controller.InternalUrlWebViewActivity
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import mytickets2.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the Plan tab's dashboard shows the travel alert of its transport, and
 * a tap opens the alert's page, whose bar steps back.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTravelAlertTest {

    @Before
    fun inline() {
        // Trampoline schedulers run the dashboard's loads on the calling thread, so idling the
        // main looper is enough for the alert to be bound.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // startTab belongs to the class, not to an activity instance, so it is put back to -1 to
        // keep one test's tab choice from reaching the next.
        BottomBarHostActivity.startTab = -1
    }

    @Test
    fun theTravelAlertShowsAndOpensItsPage() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment

        val alert = dashboard.requireView().findViewById<View>(R.id.alertView)
        assertEquals(View.VISIBLE, alert.visibility)
        alert.performClick()

        // Robolectric records the intent from the click instead of launching the activity, and
        // that intent is reused below to build the page.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(InternalUrlWebViewActivity::class.java.name, started.component?.className)

        // The alert's page: its bar's arrow, touched where it is drawn, steps back.
        val page = Robolectric.buildActivity(InternalUrlWebViewActivity::class.java, started).setup().get()
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, findViewsWithText matches content
        // descriptions, and only a match that is shown is taken as the view to touch.
        touch(page.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown } }
        assertTrue(page.isFinishing)
    }
}
