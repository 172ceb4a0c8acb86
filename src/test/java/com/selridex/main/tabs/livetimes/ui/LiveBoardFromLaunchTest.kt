/*
 * Drives the Live tab from a real MainHostActivity against the backend named by app.base.url, and
 * checks what the boards show against that backend's own JSON. openBoard is the shared path: it
 * selects the departures tab, types a station into the search, taps the matching row and returns
 * the LiveScreen together with the TrainRealTimeFragment that replaced the search. Rx io and
 * main-thread work run inline, while computation work goes to a TestScheduler, so idle() must
 * follow each step to fire due timer actions and drain the main looper. Some tests set backend.now
 * to fix the time the backend answers for, and teardown clears it along with the Rx hooks and the
 * static start tab.
 */
package com.selridex.main.tabs.livetimes.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.realtime2.TrainRealTimeView
import app.dashboard.PlanScreen
import app.disruptions.ui.DisruptionsFragment
import app.ticketsearch.tap
import app.ticketsearch.touch
import com.avantiwestcoast.R
import com.selridex.app.model.train.TrainDeparture
import com.selridex.app.persistence.PreferencesManagerImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeDeparturesView
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeFragment
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeTabbedView
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeViewFlipper
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeViewHolder
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import plan.HostFragment
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * From the launcher: the Live tab's station search opens a station's live board with
 * the backend's departures; a departure's row opens its calling points, drawn below their toolbar
 * with each stop's time; a train on time reads on time, a late one shows its expected time, one
 * reaching the platform within 15 minutes counts them down. The board's star saves the
 * station, which the Plan tab's card opens. The board's bar reads light on its purple and its arrow
 * goes back to the station search; its disruption row opens the disruptions under a titled
 * bar whose arrow goes back to the board.
 */
@RunWith(RobolectricTestRunner::class)
class LiveBoardFromLaunchTest {

    /** Drives the boards' polling clock; requests and main-thread work run in place. */
    private val clock = TestScheduler()

    @Before
    fun inline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Only computation work goes to the test clock, so a poll waits for triggerActions or
        // advanceTimeBy while requests still answer at once.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BottomBarHostActivity.startTab = -1
        // Clearing backend.now stops a time set by one test from leaking into the next.
        System.clearProperty("backend.now")
    }

    private fun idle() {
        // Fires the actions already due on the test clock without moving its time, then runs the
        // main looper's queued work, so each step's zero-delay timers and UI updates land before
        // the next check.
        clock.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.layOut() {
        // Views built off-screen have no size, so they are measured and laid out at 1080x1920
        // before holders or positions are read; without this a RecyclerView has no bound children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Collects every TextView's text depth-first in child order; other leaf views add nothing, so
     * an image-only row gives an empty list.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The departures the backend lists for the station now. */
    private fun backendDepartures(crs: String): List<JsonObject> {
        // A blocking GET straight to the backend. The path is appended to the base URL with no
        // separator, so the base must end in '/'.
        val reply = JsonParser.parseString(URL(System.getProperty("app.base.url") + "train/station/$crs/departure").readText())
        // Walks data, then attributes, then live-departures; a missing key throws instead of
        // giving an empty list.
        return reply.asJsonObject["data"].asJsonObject["attributes"].asJsonObject["live-departures"].asJsonArray.map { it.asJsonObject }
    }

    /** The departures the backend lists for the station now, by destination. */
    private fun backendDestinations(crs: String): List<String> = backendDepartures(crs).map { it["destination"].asString }

    /** Launcher → Live tab → types the station's name → picks it from the list. */
    private fun openBoard(name: String, host: MainHostActivity = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()): Pair<LiveScreen, TrainRealTimeFragment> {
        // The first idle lets the freshly set-up host finish its start-up work before the tab is
        // switched.
        idle()
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.DEPARTURES_TAB
        idle()
        // single fails the test unless exactly one top-level fragment is visible after the switch.
        val live = host.supportFragmentManager.fragments.single { it.isVisible } as LiveScreen
        val search = live.childFragmentManager.findFragmentById(R.id.tab_container) as LiveTimesFragment
        search.requireView().findViewById<EditText>(R.id.liveStationSearch).setText(name)
        idle()
        val stations = search.requireView().findViewById<RecyclerView>(R.id.liveStationList)
        stations.layOut()
        // Every adapter position must have a bound holder after layOut, so the list has to fit on
        // the 1920-pixel screen or the !! fails. The row is chosen by an exact text match, so a
        // longer station name that contains the typed one is not picked.
        val row = (0 until stations.adapter!!.itemCount).map { stations.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.texts().contains(name) }
        row.tap()
        idle()
        // The tapped station replaces the search in tab_container with the board; the second idle
        // runs the work the new fragment posts while starting, before its view is laid out.
        val board = live.childFragmentManager.findFragmentById(R.id.tab_container) as TrainRealTimeFragment
        idle()
        board.requireView().layOut()
        return live to board
    }

    private fun departureRows(board: TrainRealTimeFragment): List<TrainRealTimeViewHolder> {
        val list = board.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.layOut()
        // Positions with no holder, or with a holder of another type, are dropped, so only
        // departure rows are counted.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? TrainRealTimeViewHolder }
    }

    @Test
    fun clearingTheStationSearchClearsItsResults() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.DEPARTURES_TAB
        idle()
        val live = host.supportFragmentManager.fragments.single { it.isVisible } as LiveScreen
        val search = (live.childFragmentManager.findFragmentById(R.id.tab_container) as LiveTimesFragment).requireView()
        val stations = search.findViewById<RecyclerView>(R.id.liveStationList)
        search.findViewById<EditText>(R.id.liveStationSearch).setText("Preston")
        idle()
        // Typing a known station must fill the list before the clearing step is checked.
        assertTrue(stations.adapter!!.itemCount > 0)

        search.findViewById<EditText>(R.id.liveStationSearch).setText("")
        idle()
        // An empty query must leave no rows at all, rather than the previous results.
        assertEquals(0, stations.adapter!!.itemCount)
    }

    @Test
    fun theLiveTabShowsAStationsDeparturesFromTheBackendAndKeepsItAmongTheRecentBoards() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val (live, board) = openBoard("Preston", host)

        val rows = departureRows(board)
        val expected = backendDestinations("PRE")
        assertTrue("Preston has departures now", expected.isNotEmpty())
        // Rows are matched to the backend's list by position, so the board must keep the backend's
        // order. A destination only has to appear inside one of the row's texts.
        assertEquals(expected.size, rows.size)
        rows.zip(expected).forEach { (row, destination) ->
            assertTrue(row.itemView.texts().toString(), row.itemView.texts().any { it.contains(destination) })
        }

        // Back returns from the board to the station search, which must now list Preston once
        // among its recent boards.
        host.onBackPressed()
        idle()
        val search = live.childFragmentManager.findFragmentById(R.id.tab_container) as LiveTimesFragment
        val recents = search.requireView().findViewById<RecyclerView>(R.id.liveRecentBoards)
        recents.layOut()
        assertEquals(1, recents.adapter!!.itemCount)
        val recent = recents.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(recent.texts().contains("Preston"))
        // Tapping the recent card's container reopens the board, which must again show as many
        // rows as the backend lists.
        recent.findViewById<View>(R.id.departureBoardContainer).tap()
        idle()
        val again = live.childFragmentManager.findFragmentById(R.id.tab_container) as TrainRealTimeFragment
        idle()
        again.requireView().layOut()
        assertEquals(expected.size, departureRows(again).size)
    }

    @Test
    fun anOnTimeTrainReadsOnTimeAndALateOneShowsItsExpectedTime() {
        // The backend's time, when a station's board has an on-time and a late train and one due within 15 minutes.
        System.setProperty("backend.now", "2030-03-04T09:31:00")
        // Takes the first station, in this order, whose departures at the set time include both an
        // ON TIME and a LATE train; first throws if none does.
        val (name, crs) = listOf("Preston" to "PRE", "Crewe" to "CRE", "Milton Keynes Central" to "MKC", "Birmingham New Street" to "BHM")
            .first { (_, crs) -> backendDepartures(crs).map { it["status"].asString }.containsAll(listOf("ON TIME", "LATE")) }
        val (_, board) = openBoard(name)

        val trains = backendDepartures(crs)
        val rows = departureRows(board)
        assertEquals(trains.size, rows.size)
        var countedDown = 0
        rows.zip(trains).forEach { (row, train) ->
            val scheduled = row.itemView.findViewById<TextView>(R.id.scheduledDepartureTime)
            val expected = row.itemView.findViewById<TextView>(R.id.expectedDepartureTime)
            val status = row.itemView.findViewById<TextView>(R.id.status)
            // The scheduled time counts as struck through when its paint carries
            // STRIKE_THRU_TEXT_FLAG. On time means no strike, no expected time and no status
            // shown; late means all three are shown.
            val struck = scheduled.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
            when (train["status"].asString) {
                "ON TIME" -> assertFalse("${row.itemView.texts()} $train", struck || expected.isShown || status.isShown)
                "LATE" -> {
                    assertTrue("${row.itemView.texts()} $train", struck && expected.isShown && status.isShown)
                    // Characters 11 to 15 of expected-time are taken as HH:mm, so a value ending
                    // in T09:45:00 must show as 09:45.
                    assertEquals(train["expected-time"].asString.substring(11, 16), expected.text.toString())
                }
            }
            // A train reaching the platform within the board's 15 minutes counts them down in words; one further off doesn't.
            val mins = train["mins-till-arrival"].takeUnless { it.isJsonNull }?.asInt
            val countdown = listOf(R.id.countDownMinutes, R.id.realtime_minutes, R.id.arrivalStatus).map { row.itemView.findViewById<TextView>(it) }
            // No countdown may show when mins is unknown or over 16. For 2 to 14, all three views
            // must show, and the number may equal mins or be one less: mins 10 accepts 9 or 10.
            // Values below 2, and 15 or 16, are not checked either way.
            if (mins == null || mins > 16) assertFalse("${row.itemView.texts()} $train", countdown[0].isShown)
            else if (mins in 2..14) {
                countedDown++
                assertTrue("${row.itemView.texts()} $train", countdown.all { it.isShown } && countdown[0].text.toString().toInt() in mins - 1..mins
                        && countdown.drop(1).map { it.text.toString() } == listOf("min", "Go to platform"))
            }
        }
        // At least one train must have fallen in the 2-to-14 range, so the set backend time has to
        // put a train that close.
        assertTrue("a train counts down", countedDown > 0)
    }

    /** Where on the screen a path view's dot is drawn: the middle of the drawn pixels beside its line, 3dp right of its centre. */
    private fun View.dot(): Float {
        // Draws the view on its own into a bitmap of its size. It must already be laid out,
        // because a zero width or height makes createBitmap throw.
        val drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        // Samples the column 3dp right of centre (6 pixels at density 2.0) and averages the rows
        // whose pixel there has alpha over 100, then adds the view's top on screen. If no pixel
        // passes, average() gives NaN.
        return onScreen().top + (0 until height).filter { Color.alpha(drawn.getPixel(width / 2 + (3 * resources.displayMetrics.density).toInt(), it)) > 100 }.average().toFloat()
    }

    /** The view's place on the screen. */
    private fun View.onScreen(): Rect = IntArray(2).let { getLocationOnScreen(it); Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * Compares the resource id the star's drawable was created from, read through Robolectric's
     * shadow, rather than its pixels.
     */
    private fun FavouriteView.icon(): Int = shadowOf(findViewById<ImageView>(R.id.favouriteIndicatorIcon).drawable).createdFromResId

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDeparturesRowOpensItsCallingPoints() {
        // The backend's time, when Preston's first departure, the 17:30 from London Euston, has just left Crewe.
        System.setProperty("backend.now", "2030-03-04T19:43:00")
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val (live, board) = openBoard("Preston", host)
        val first = departureRows(board).first()
        val destination = backendDestinations("PRE").first()

        // Tapping the first row's container must put a HostFragment holding the calling points
        // into the Live tab's container.
        first.itemView.findViewById<View>(R.id.container).tap()
        idle()
        val service = live.childFragmentManager.findFragmentById(R.id.tab_container) as HostFragment
        idle()

        // Drawn at the screen's size: the stops start below the toolbar's title, each with its time.
        val screen = host.window.decorView
        // The whole window is drawn at screen size and written as a PNG under target for
        // inspection; the assertions below read view positions, not this image.
        val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        File("target/calling-points.png").outputStream().use { drawn.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val toolbar = service.requireView().findViewById<View>(R.id.callingPointsToolbar)
        assertTrue(toolbar.texts().contains(host.getString(R.string.title_calling_points_rail_route)))
        val points = service.requireView().findViewById<RecyclerView>(R.id.callingPointsRecyclerView)
        // The list's top must be at or below the toolbar's bottom on screen, so no stop is hidden
        // under the bar.
        assertTrue("${points.onScreen()} below ${toolbar.onScreen()}", points.onScreen().top >= toolbar.onScreen().bottom)
        // Only children that getGlobalVisibleRect reports on screen are checked, and each must
        // show a visible HH:mm time.
        val shown = (0 until points.childCount).map { points.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }
        assertTrue(shown.isNotEmpty())
        shown.forEach {
            val time = it.findViewById<TextView>(R.id.dalreNiaScheduledTime)
            assertTrue(time.text.toString(), Regex("\\d{2}:\\d{2}").matches(time.text) && time.isShown && time.getGlobalVisibleRect(Rect()))
        }
        // The train under way is marked, drawn, on the path from the stop it last left to the next: just past Crewe's dot
        // (where its path view draws it), then, a refresh later at 20:07 (left Crewe 19:42, due at Preston 20:32), halfway.
        val frame = service.requireView().findViewById<ViewGroup>(R.id.frameLayout)
        // Exactly one child of frameLayout may be shown, and that child is taken as the marker for
        // the train under way.
        val mark = (0 until frame.childCount).map { frame.getChildAt(it) }.single { it.isShown }
        // For Crewe and then Preston, finds the child whose station name matches and reads the
        // screen y of its path view's dot; single fails if either stop is not among the laid-out
        // children.
        val (left, next) = listOf("Crewe", "Preston").map { name -> (0 until points.childCount).map { points.getChildAt(it) }.single { it.findViewById<TextView>(R.id.dalreNiaStationName)?.text?.toString() == name }.findViewById<View>(R.id.dalreNiaPathView).dot() }
        // The marker's centre must lie in the first quarter of the gap between the dots: with
        // Crewe at 400 and Preston at 800, anything from 400 to 500 passes.
        assertTrue("${mark.onScreen()} just past $left toward $next", mark.onScreen().exactCenterY() in left..left + (next - left) / 4 && mark.getGlobalVisibleRect(Rect()))
        System.setProperty("backend.now", "2030-03-04T20:07:00")
        // Moving the test clock on 60 seconds fires the next timed refresh, now answered with the
        // later backend time. One second of main-looper time is then run so the marker's move is
        // applied.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Halfway is the midpoint of the dots, with a tolerance of a tenth of the gap: with the
        // dots at 400 and 800, 560 to 640 passes.
        assertEquals("${mark.onScreen()} halfway from $left to $next", (left + next) / 2, mark.onScreen().exactCenterY(), (next - left) / 10)

        // Laid out again at full screen size so the stops, including the destination, have bound
        // holders before their names are gathered.
        points.layOut()
        val stations = (0 until points.adapter!!.itemCount).mapNotNull { points.findViewHolderForAdapterPosition(it) }.flatMap { it.itemView.texts() }
        assertTrue(stations.toString(), stations.contains("Preston"))
        assertTrue(stations.toString(), stations.contains(destination))
    }

    @Test
    fun theBoardsStarSavesTheStationWhichThePlanTabsCardOpens() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val (_, board) = openBoard("Preston", host)
        val star = board.requireView().findViewById<FavouriteView>(R.id.favouriteIndicator)
        assertEquals(R.drawable.ic_star, star.icon())

        star.tap()
        idle()
        // The favourite is read from a fresh PreferencesManagerImpl, so the tap must have saved
        // it, not just changed the icon. Exactly one favourite must exist, with the station name
        // as its id and the rail type.
        val saved = PreferencesManagerImpl(host).favourites.single()
        assertEquals(listOf("Preston", "favourite_type_rail"), listOf(saved.id, saved.type))
        assertEquals(R.drawable.ic_star_filled, star.icon())

        // Switching to the Plan tab must list the saved station as the first row of the
        // dashboard's saved card, and tapping that row opens a board inside the Plan screen's own
        // container.
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.PLAN_TAB
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        val card = dashboard.requireView().findViewById<View>(R.id.savedStopsAndStationsCard).findViewById<RecyclerView>(R.id.cardRecyclerView)
        card.layOut()
        val row = card.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Preston", row.findViewById<TextView>(R.id.rowTitle).text.toString())
        row.tap()
        idle()
        val opened = plan.childFragmentManager.findFragmentById(R.id.tab_container) as TrainRealTimeFragment
        idle()
        opened.requireView().layOut()
        assertEquals(backendDestinations("PRE").size, departureRows(opened).size)

        // Its star shows the saved station; a second tap removes it.
        val again = opened.requireView().findViewById<FavouriteView>(R.id.favouriteIndicator)
        // The reopened board's star must already show as filled, and a second tap must clear the
        // saved entry and return it to the empty star.
        assertEquals(R.drawable.ic_star_filled, again.icon())
        again.tap()
        idle()
        assertTrue(PreferencesManagerImpl(host).favourites.isEmpty())
        assertEquals(R.drawable.ic_star, again.icon())
    }

    /** The bar drawn at the top of this screen. */
    private fun View.bar(): Toolbar? = this as? Toolbar ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).bar() } }

    /** The bar's back arrow, as drawn. */
    private fun Toolbar.arrow(): ImageButton = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ImageButton>().single()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBoardsStationNameAndArrowReadLightOnItsBar() {
        val (_, board) = openBoard("Preston")
        val bar = board.requireView().findViewById<Toolbar>(R.id.realTimeInformationToolbar)
        // The bar's background colour, used here only as the reference for both contrast checks.
        val purple = Color.parseColor("#FF3A2A5E")
        val title = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text.toString() == "Preston" }
        // The title's colour must reach a contrast ratio of at least 4.5 against the purple.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, purple) >= 4.5)
        // The arrow's ink, drawn on its own: its most opaque pixel.
        val icon = bar.arrow().drawable
        val ink = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
            icon.setBounds(0, 0, it.width, it.height); icon.draw(Canvas(it))
        }.let { b -> (0 until b.width * b.height).map { b.getPixel(it % b.width, it / b.width) }.maxBy { Color.alpha(it) } }
        // The most opaque pixel is taken as the arrow's ink and made fully opaque before
        // comparing, so partly transparent edge pixels do not weaken the check; it too must reach
        // 4.5.
        assertTrue(ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(ink, 255), purple) >= 4.5)
    }

    @Test
    fun aBoardsDisruptionRowOpensTheDisruptionsUnderATitledBarWhoseArrowGoesBack() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val (live, _) = openBoard("Crewe", host)
        val screen = host.window.decorView
        // The decor view is measured and laid out again at its own size, so touches land on
        // positioned views.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, screen.width, screen.height)
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.texts().contains("Engineering works") }.touch()
        idle()
        // The row reading 'Engineering works' must open DisruptionsFragment in the Live tab's
        // container, and bar() finds its first Toolbar depth-first.
        val disruptions = live.childFragmentManager.findFragmentById(R.id.tab_container) as DisruptionsFragment
        val bar = disruptions.requireView().bar()
        assertEquals(host.getString(R.string.journey_summary_service_updates), bar?.title?.toString())

        // arrow() requires exactly one ImageButton in the bar; touching it must put the board back
        // in the container.
        bar!!.arrow().touch()
        idle()
        assertTrue(live.childFragmentManager.findFragmentById(R.id.tab_container) is TrainRealTimeFragment)
    }

    @Test
    fun theBoardsArrowGoesBackToTheStationSearch() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val (live, board) = openBoard("Preston", host)
        val screen = host.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, screen.width, screen.height)

        // The board's own bar arrow, not the system back, must return the Live tab to the station
        // search.
        board.requireView().findViewById<Toolbar>(R.id.realTimeInformationToolbar).arrow().touch()
        idle()
        assertTrue(live.childFragmentManager.findFragmentById(R.id.tab_container) is LiveTimesFragment)
    }

    @Test
    fun theDeparturesOnlyBoardShowsAFailedRequestAsANetworkErrorAndNoDeparturesAsEmpty() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        val board = TrainRealTimeDeparturesView(host)
        val text = board.findViewById<TextView>(R.id.errorOrEmptyText)
        // showError moves the flipper to child 2 and writes the network error into
        // errorOrEmptyText; showEmptyState reuses that same TextView with the empty message.
        board.showError()
        assertEquals(2, board.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        assertEquals(host.getString(R.string.real_time_train_network_error), text.text.toString())
        board.showEmptyState()
        assertEquals(host.getString(R.string.real_time_train_empty), text.text.toString())
    }

    private fun View.pages(): List<TrainRealTimeViewFlipper> = if (this is TrainRealTimeViewFlipper) listOf(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).pages() } } ?: emptyList()

    @Test
    fun bothBoardsShowTheSpinnerWhileLoadingAndTheDeparturesOnceLoaded() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        // The tabbed view is attached to the content view and laid out so its pages get positions;
        // sorting by left then puts them in on-screen order.
        val tabbed = TrainRealTimeTabbedView(host).also { host.findViewById<ViewGroup>(android.R.id.content).addView(it) }.apply { layOut() }
        val only = TrainRealTimeDeparturesView(host)
        val flippers = (tabbed.pages().sortedBy { it.left } + only.pages()).map { it.findViewById<ViewFlipper>(R.id.viewFlipper) }
        val boards = listOf<TrainRealTimeView>(tabbed, only)
        // Error is shown first and loading second, so every flipper must move from its error child
        // to child 0.
        boards.forEach { it.showError(); it.showLoading() }
        assertEquals(listOf(0, 0, 0), flippers.map { it.displayedChild })
        boards.forEach { it.showContent() }
        // After showContent, the tabbed pages show child 1 while the departures-only flipper shows
        // child 0, so the two views do not use the same child order.
        assertEquals(listOf(1, 0, 1), flippers.map { it.displayedChild })
    }

    @Test
    fun aDepartureKeepsItsServicesThroughAParcel() {
        val departure = TrainDeparture("train", "1", "4", "10:00:00", "10:02:00", "LATE", "Euston", "Crewe", "Avanti West Coast", "s", "S1", 3, 5, "U1", "EUS", "CRE")
        // services is set after construction, so the parcel round trip must carry it separately
        // from the constructor's fields.
        departure.services = listOf(TrainService("k1", "S1", "4"), TrainService("k2", "S2", "1"))
        val parcel = Parcel.obtain()
        departure.writeToParcel(parcel, 0)
        // The read position is rewound to 0 so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0)
        assertEquals(departure.services, TrainDeparture.CREATOR.createFromParcel(parcel).services)
    }
}
