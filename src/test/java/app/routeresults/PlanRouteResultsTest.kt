package app.routeresults

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dashboard.PlanScreen
import app.routedetails.RouteDetailsFragment
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 4 from the launcher: the dashboard's from and to fields, filled by the location search,
 * open the route results in the Plan tab; a route's row opens its details there.
 */
@RunWith(RobolectricTestRunner::class)
class PlanRouteResultsTest {

    @Before
    fun inline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pick(host: MainHostActivity, field: View, location: FirstGroupLocation) {
        field.performClick()
        val search = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, Intent()
            .putExtra("search_type", search.intent.getStringExtra("search_type"))
            .putExtra("search_location", location))
    }

    @Test
    fun aJourneyFromTheDashboardListsRoutesAndOneOpensItsDetails() {
        val controller = Robolectric.buildActivity(MainHostActivity::class.java).setup()
        val host = controller.get()
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        pick(host, dashboard.requireView().findViewById(R.id.journeyStartLocation), FirstGroupLocation("Place", "PL-1"))
        pick(host, dashboard.requireView().findViewById(R.id.journeyEndLocation), FirstGroupLocation("Euston", "EUS"))
        controller.pause().resume()
        idle()

        val results = plan.childFragmentManager.findFragmentById(R.id.tab_container) as RouteResultsFragment
        val list = results.requireView().findViewById<RecyclerView>(R.id.routesRecyclerView)
        assertTrue("routes listed", list.adapter!!.itemCount > 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A route's summary gives its times as times of day.
        val summary = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.routeSummaryView).getChildAt(0) as TextView
        assertTrue(summary.text.toString(), Regex("\\d{2}:\\d{2} - \\d{2}:\\d{2}.*").matches(summary.text))
        // With location allowed, the details screen loads the route and lists its steps.
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.routeSummaryContainer).performClick()
        idle()

        val details = plan.childFragmentManager.findFragmentById(R.id.tab_container)
        assertTrue(details is RouteDetailsFragment)
        // The route's steps show their times as times of day, not as the server's date-time texts.
        val steps = details!!.requireView().findViewById<RecyclerView>(R.id.routeDetailsSteps)
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        steps.layout(0, 0, 1080, 1920)
        val times = (0 until steps.adapter!!.itemCount).mapNotNull {
            steps.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.stepTimes)?.text?.toString()
        }
        assertTrue(times.toString(), times.isNotEmpty() && times.all { Regex("\\d{2}:\\d{2} . \\d{2}:\\d{2}").matches(it) })
    }
}
