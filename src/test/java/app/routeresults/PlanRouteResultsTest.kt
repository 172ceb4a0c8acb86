/*
 * Drives the real MainHostActivity from launch through the Plan tab under Robolectric. Each
 * location search is answered by handing a result back, then the activity is paused and resumed
 * and the main looper idled so the route results load. planJourney builds that state, and
 * openFirstRoute taps into the first route's details. laidOut gives RecyclerViews a fixed size so
 * their rows get bound. Rx io and main-thread work runs in place during each test, and teardown
 * drains the looper before clearing those hooks and the start tab.
 */
package app.routeresults

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dashboard.PlanScreen
import app.routedetails.RouteDetailsFragment
import app.ticketsearch.TicketSearchFragment
import app.ticketsearch.tap
import app.ui.datetimepicker.TimePickerDialogFragment2
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.route.Route
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * From the launcher: the dashboard's from and to fields, filled by the location search,
 * open the route results in the Plan tab; a route's row opens its details there, and a train
 * step's buy-tickets opens the ticket search with that train. The details' summary sits
 * 16dp in, as on the results' row.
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
        // Queued main-looper tasks run here while the trampoline hooks are still installed, before
        // the reset removes them.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // startTab is read through the class rather than an instance; setting it back to -1 keeps
        // one test's tab choice out of the next launch.
        BottomBarHostActivity.startTab = -1
    }

    /**
     * Assigned by planJourney, which every test calls first; the other helpers read it afterwards.
     */
    private lateinit var host: MainHostActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pick(host: MainHostActivity, field: View, location: FirstGroupLocation) {
        field.tap()
        // The field's tap must have started an activity for result. That request is answered with
        // RESULT_OK, echoing its search_type together with the chosen location.
        val search = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, Intent()
            .putExtra("search_type", search.intent.getStringExtra("search_type"))
            .putExtra("search_location", location))
    }

    /** Launcher → dashboard: from a place to Euston, through the location search; the Plan tab and its route results. */
    private fun planJourney(): Pair<PlanScreen, RouteResultsFragment> {
        val controller = Robolectric.buildActivity(MainHostActivity::class.java).setup()
        host = controller.get()
        idle()
        // Exactly one visible top-level fragment is required, and it must be the PlanScreen.
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        pick(host, dashboard.requireView().findViewById(R.id.journeyStartLocation), FirstGroupLocation("Place", "PL-1"))
        pick(host, dashboard.requireView().findViewById(R.id.journeyEndLocation), FirstGroupLocation("Euston", "EUS"))
        // Both results are delivered before this pause and resume. After idling, the tab container
        // is cast to RouteResultsFragment, so the journey must have moved on to the results.
        controller.pause().resume()
        idle()
        return plan to plan.childFragmentManager.findFragmentById(R.id.tab_container) as RouteResultsFragment
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 pixels. Without a layout pass the RecyclerView
     * binds no rows and findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** With location allowed, taps the first route's row: its details screen, which loads the route, with its steps laid out. */
    private fun openFirstRoute(plan: PlanScreen, list: RecyclerView): Pair<RouteDetailsFragment, RecyclerView> {
        // Location permissions are granted before the tap, so the details open with location
        // allowed.
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.routeSummaryContainer).tap()
        idle()
        val details = plan.childFragmentManager.findFragmentById(R.id.tab_container)
        // The fragment's toString is the failure message, naming whatever took the container
        // instead.
        assertTrue(details.toString(), details is RouteDetailsFragment)
        return details as RouteDetailsFragment to details.requireView().findViewById<RecyclerView>(R.id.routeDetailsSteps).laidOut()
    }

    @Test
    fun aJourneyFromTheDashboardListsRoutesAndOneOpensItsDetails() {
        val (plan, results) = planJourney()
        val list = results.requireView().findViewById<RecyclerView>(R.id.routesRecyclerView)
        assertTrue("routes listed", list.adapter!!.itemCount > 0)
        list.laidOut()
        // A route's summary gives its times as times of day.
        val summary = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.routeSummaryView).getChildAt(0) as TextView
        // A summary such as "09:15 - 11:02 Direct" matches, while text that starts with a full
        // server date-time does not.
        assertTrue(summary.text.toString(), Regex("\\d{2}:\\d{2} - \\d{2}:\\d{2}.*").matches(summary.text))

        // The route's steps show their times as times of day, not as the server's date-time texts.
        val (_, steps) = openFirstRoute(plan, list)
        // Only rows bound after layout are read: mapNotNull drops positions without a view holder
        // and rows without a stepTimes view.
        val times = (0 until steps.adapter!!.itemCount).mapNotNull {
            steps.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.stepTimes)?.text?.toString()
        }
        // The middle character may be any single character, so the separator is not pinned. The
        // list must be non-empty, so the all check cannot pass with nothing read.
        assertTrue(times.toString(), times.isNotEmpty() && times.all { Regex("\\d{2}:\\d{2} . \\d{2}:\\d{2}").matches(it) })
    }

    @Test
    fun aTrainStepsBuyTicketsOpensTheTicketSearchWithItsStationsAndDeparture() {
        val (plan, results) = planJourney()
        // Tomorrow from 09:00: the results' time filter, its next-day arrow, 09:00, OK.
        results.requireView().findViewById<View>(R.id.leavingOptionView).tap()
        idle()
        // The newest TimePickerDialogFragment2 is taken, and its dialog is cast to AlertDialog to
        // reach the arrow, the picker and the OK button.
        val picker = host.supportFragmentManager.fragments.filterIsInstance<TimePickerDialogFragment2>().last().dialog as AlertDialog
        // Moves the picker's day one step on, which the departure check below expects to land on
        // tomorrow's day of the month.
        picker.findViewById<View>(R.id.scrollPagerRight)!!.tap()
        picker.findViewById<TimePicker>(R.id.timePicker)!!.apply { hour = 9; minute = 0 }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle()
        val (details, steps) = openFirstRoute(plan, results.requireView().findViewById<RecyclerView>(R.id.routesRecyclerView).laidOut())
        val train = (0 until steps.adapter!!.itemCount).mapNotNull { steps.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<View>(R.id.stepTicket)?.visibility == View.VISIBLE }
        // The step's locations read "A to B", so splitting on " to " gives the expected from and
        // to texts.
        val (from, to) = train.findViewById<TextView>(R.id.stepLocations).text.split(" to ")

        train.findViewById<View>(R.id.stepTicket).tap()
        idle()

        // The Tickets tab's search page, filled with the step's stations and its departure (a London time, minutes by fives).
        fun shown(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }
        val search = shown(host.supportFragmentManager).filterIsInstance<TicketSearchFragment>().single().requireView()
        assertEquals(from, search.findViewById<TextView>(R.id.fromTextView).text.toString())
        assertEquals(to, search.findViewById<TextView>(R.id.toTextView).text.toString())
        val london = TimeZone.getTimeZone("Europe/London")
        val departs = Calendar.getInstance(london).apply {
            // The route comes from the details fragment's arguments. Its first step's ISO
            // departureTime is parsed as an Instant and placed in London time.
            time = Date.from(Instant.parse(details.requireArguments().getParcelable<Route>("route")!!.attributes.steps[0].departureTime))
        }
        // Only the day of the month is compared with today's plus one in London; add rolls the
        // month, so this also holds at a month end.
        assertEquals(Calendar.getInstance(london).apply { add(Calendar.DAY_OF_MONTH, 1) }[Calendar.DAY_OF_MONTH], departs[Calendar.DAY_OF_MONTH])
        // Minutes are floored to a multiple of five and the hour is unpadded, so a 09:47 departure
        // must read as text ending in ", 9:45".
        val shown = SimpleDateFormat("EEEE d MMMM, H:", Locale.UK).apply { timeZone = london }.format(departs.time) + "%02d".format(departs[Calendar.MINUTE] / 5 * 5)
        assertEquals(shown, search.findViewById<TextView>(R.id.textOutwardStartDateValue).text.toString())
    }

    @Test
    fun theDetailsSummarySits16dpInAsOnTheResultsRow() {
        val (plan, results) = planJourney()
        val (details, _) = openFirstRoute(plan, results.requireView().findViewById<RecyclerView>(R.id.routesRecyclerView).laidOut())
        val screen = host.window.decorView
        // The whole window is measured and laid out at its current size, so getLocationInWindow
        // reports the laid-out position of the summary.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, screen.width, screen.height)
        val times = details.requireView().findViewById<ViewGroup>(R.id.routeDetailsSummary).getChildAt(0) as TextView
        assertTrue(times.text.toString(), Regex("\\d{2}:\\d{2} - \\d{2}:\\d{2}.*").matches(times.text))
        val at = IntArray(2).also { times.getLocationInWindow(it) }
        // 16dp is converted to pixels and truncated, so at density 2.0 the summary's left edge
        // must be at x = 32.
        assertEquals((16 * host.resources.displayMetrics.density).toInt(), at[0])
    }
}
