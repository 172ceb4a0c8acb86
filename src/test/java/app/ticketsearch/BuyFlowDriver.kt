package app.ticketsearch

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.brirofen.SelectTicketFragment
import app.payment.checkout.CardPayment
import app.selectservice.SelectServiceFragment
import app.ui.datetimepicker.TimePickerDialogFragment2
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller.SearchStationsActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity
import com.selridex.main.tabs.tickets.rail.screens.elviria.ElviRiaContainerActivity
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import mytickets2.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps this view as a user can: only a view that is shown and has a size on the laid-out screen. */
fun View.tap() {
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
    assertTrue("$name is not shown", isShown)
    assertTrue("$name has no size (${width}x$height)", width > 0 && height > 0)
    performClick()
}

/** Touches the screen at the middle of this view, where it is drawn: the touch goes to whatever takes it there. */
fun View.touch() {
    val name = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)
    assertTrue("$name is not shown", isShown && width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val (x, y) = at[0] + width / 2f to at[1] + height / 2f
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
}

/**
 * Drives the train-ticket purchase as a user does, from the launcher: the Tickets tab's search
 * page, the station search screen, the search button, a train of the list, a fare, the review.
 * Network work runs inline (io and main thread on the calling thread) against the test backend.
 */
class BuyFlowDriver {

    companion object {
        /** Timed work (debounce, delays, polling) waits on this clock until [passTime] moves it. */
        val clock = TestScheduler()

        fun inline() {
            RxJavaPlugins.setComputationSchedulerHandler { clock }
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        }

        fun reset() {
            // What the screens left queued runs now: Compose's main dispatcher posts once and
            // waits for that post, which Robolectric would drop between tests.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks()
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
            BottomBarHostActivity.startTab = -1
        }
    }

    /** The launcher's lifecycle: another screen covering it pauses it, closing that screen resumes it. */
    val launcher = Robolectric.buildActivity(MainHostActivity::class.java).setup()
    val host: MainHostActivity = launcher.get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [millis] of timed work pass, then runs what the main thread has queued. */
    fun passTime(millis: Long) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        idle()
    }

    fun <T : Fragment> find(type: Class<T>, fm: FragmentManager = host.supportFragmentManager): T? =
        fm.fragments.firstNotNullOfOrNull { f -> f.takeIf { type.isInstance(it) && it.isVisible }?.let(type::cast) ?: find(type, f.childFragmentManager) }

    /** The visible fragment of type [T], searched through every fragment manager of the host. */
    inline fun <reified T : Fragment> shown(): T = find(T::class.java) ?: error("${T::class.java.simpleName} not on screen")

    /** The Tickets tab: its pager opens on the search page. */
    fun openTicketSearch(): TicketSearchFragment {
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.TICKETS_TAB
        idle()
        return shown()
    }

    /** Lays a list out at phone size, so its rows exist as views. */
    fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /** The rows of a list whose text view [id] reads [text]. */
    fun RecyclerView.rowWith(id: Int, text: String): View {
        laidOut()
        return (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(id)?.text?.toString()?.trim() == text }
            ?: error("no row reads $text among ${adapter?.itemCount} rows: " +
                (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)?.text })
    }

    /**
     * Taps a station field of the search page, types [query] in the station search that opens and
     * taps the station [name] among the results; the chosen station goes back to the search page.
     */
    fun chooseStation(field: Int, query: String, name: String) {
        val search = shown<TicketSearchFragment>()
        search.requireView().findViewById<View>(field).tap()
        idle()
        searchStation(host, query, name)
    }

    /** In the station search [screen] opened, taps its tab [tab] if given (via, avoid), types [query] and taps the station [name]; it goes back to [screen]. */
    fun searchStation(screen: Activity, query: String, name: String, tab: Int? = null) {
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SearchStationsActivity::class.java.name, started.intent.component?.className)
        val stations = Robolectric.buildActivity(SearchStationsActivity::class.java, started.intent).setup().get()
        idle()
        tab?.let { stations.findViewById<TabLayout>(R.id.tabLayout).run { (0 until tabCount).map { getTabAt(it)!! } }.first { it.text == host.getString(tab) }.view.tap() }
        stations.findViewById<SearchView>(R.id.searchLocation).setQuery(query, false)
        passTime(300)
        stations.findViewById<RecyclerView>(R.id.locationsRecyclerView)
            .rowWith(R.id.stationNameTextView, name).findViewById<View>(R.id.locationLayout).tap()
        idle()
        val result = shadowOf(stations)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)
        idle()
    }

    /** In the season type picker that the Season button opened (its bar reads Season), taps the type named [type]; it goes back to the search page. */
    fun pickSeasonType(type: Int) {
        val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.component != null }
        assertEquals(SolneVanActivity::class.java.name, started.intent.component?.className)
        val picker = Robolectric.buildActivity(SolneVanActivity::class.java, started.intent).setup().get()
        idle()
        assertEquals(host.getString(R.string.tickets_type_season), picker.supportActionBar?.title)
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        list.rowWith(R.id.ticketTypeTitle, host.getString(type)).tap()
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** Taps the search page's date row [row]; in the picker, [days] days on by touching its drawn arrow, [hour]:00, OK. */
    fun pickTime(row: Int, days: Int, hour: Int) {
        shown<TicketSearchFragment>().requireView().findViewById<View>(row).tap()
        idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<TimePickerDialogFragment2>().last().dialog as AlertDialog
        repeat(days) { dialog.findViewById<View>(R.id.pagerRightArrow)!!.touch(); idle() }
        dialog.findViewById<TimePicker>(R.id.timePicker)!!.apply { this.hour = hour; minute = 0 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle()
    }

    /** Taps the ticket type [ticketType] when given (a season's type: [seasonType]), fills from and to through the station search and taps the search button. */
    fun searchJourney(fromQuery: String, from: String, toQuery: String, to: String, ticketType: Int? = null,
                      seasonType: Int = R.string.tickets_type_season_weekly): SelvoDorFragment {
        val search = openTicketSearch()
        ticketType?.let {
            search.requireView().findViewById<View>(it).tap()
            idle()
            if (it == R.id.ticketTypeButtonSeason) pickSeasonType(seasonType)
            // The search page's notification permission request is left unanswered.
            shadowOf(host).nextStartedActivityForResult
        }
        chooseStation(R.id.fromTextView, fromQuery, from)
        chooseStation(R.id.toTextView, toQuery, to)
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        idle()
        return shown()
    }

    /** Taps the buy flow bar's ← (its navigation button). */
    /** A promo code needs a signed-in customer: signs in on a first review, enters [code] on the search page and lists the trains. */
    fun searchWithPromoCode(code: String) {
        searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        pickTrain(0)
        pickFare(fareNames().first())
        CardPayment(this).signInFromReview()
        repeat(3) { up() }
        val search = shown<TicketSearchFragment>().requireView()
        search.findViewById<View>(R.id.textSeeMoreLabel).tap()
        idle()
        search.findViewById<View>(R.id.containerPromoCodeAvanti).tap()
        idle()
        val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.component != null }
        val promo = Robolectric.buildActivity(PromotionCodeActivity::class.java, started.intent).setup().get()
        promo.findViewById<EditText>(R.id.promoCodeInput).apply { setText(code) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(host).receiveResult(started.intent, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        idle()
        search.findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        idle()
        pickTrain(0)
    }

    fun up() {
        val bar = shown<SelvoDorFragment>().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.selvoDorToolbar)
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<android.widget.ImageButton>().single().tap()
        idle()
    }

    /** The trains on show. */
    fun trains(): RecyclerView = shown<SelectServiceFragment>().requireView().findViewById<RecyclerView>(R.id.serviceList).laidOut()

    /** The train cards of the list on show. */
    fun trainCards(): List<View> {
        val list = trains()
        // Only trains on sale: one departing soon shows no price and opens no fares.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { row -> texts(row).any { it.startsWith("£") } }
            .mapNotNull { it.findViewById<View>(R.id.serviceCard) }
    }

    /** Taps the [index]th train card of the list on show. */
    fun pickTrain(index: Int) {
        trainCards()[index].tap()
        idle()
    }

    /** The fares on show. */
    fun fares(): RecyclerView = shown<SelectTicketFragment>().requireView().findViewById<RecyclerView>(R.id.ticketList).laidOut()

    /** The names on the fare cards on show. */
    fun fareNames(): List<String> {
        val list = fares()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.ticketFareName)?.text?.toString()?.trim() }
    }

    /** Every text a view shows, its children's included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Chooses the fare named [name]: its card's select chip. */
    fun pickFare(name: String): ReviewYourOrderFragment {
        fares().rowWith(R.id.ticketFareName, name).findViewById<Chip>(R.id.ticketChip).tap()
        idle()
        return shown()
    }

    /** The price on the card of the fare named [name]. */
    fun farePrice(name: String): String =
        fares().rowWith(R.id.ticketFareName, name).findViewById<TextView>(R.id.ticketPrice).text.toString()

    /** The texts of the review's rows. */
    fun reviewTexts(): List<String> {
        val list = shown<ReviewYourOrderFragment>().requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler).laidOut()
        return texts(list)
    }

    /** Search → first train → fare [fare]: the review screen with the basket. */
    fun toReview(fare: String): ReviewYourOrderFragment {
        searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        pickTrain(0)
        return pickFare(fare).also { assertNotNull(it.view) }
    }

    /** Taps the review's add-on row titled [title]; gives the screen it starts over the launcher. */
    fun openExtra(title: String): Intent {
        shown<ReviewYourOrderFragment>().requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler).laidOut()
            .findViewWithTag<View>(title).findViewById<View>(R.id.showTicketContainer).tap()
        idle()
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    /** Taps the review's seat row; gives the screen it starts over the launcher (its permission requests skipped). */
    fun openSeatRow(): Intent {
        val list = shown<ReviewYourOrderFragment>().requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler).laidOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.seatReservationItemView) }
            .first { it != null && it.visibility == View.VISIBLE }.findViewById<View>(R.id.clickable).tap()
        idle()
        return generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.component != null }.intent
    }

    /** The feature explainer [screen] opened first: its page reads [title]; continuing hands it back. */
    fun continueExplainer(screen: Activity, title: Int) {
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(DemoPageActivity::class.java.name, started.intent.component?.className)
        val demo = Robolectric.buildActivity(DemoPageActivity::class.java, started.intent).setup().get()
        assertEquals(demo.getString(title), demo.findViewById<TextView>(R.id.demoTitle).text.toString())
        demo.findViewById<View>(R.id.demoConfirmButton).tap()
        shadowOf(screen).receiveResult(started.intent, shadowOf(demo).resultCode, shadowOf(demo).resultIntent)
        idle()
    }

    /** The delivery screen [chooseDelivery] opened last. */
    var deliveryScreen: Activity? = null

    /**
     * Taps the review's delivery row; on the delivery screen that opens over the launcher (its bar
     * reads Ticket delivery), touches the option titled [title] where it is drawn (to collect at a
     * station: [collectAt], a station search query and the station's name, else the one shown). The
     * screen closes with the choice and the launcher comes back. Gives the texts the options showed.
     */
    fun chooseDelivery(title: String, collectAt: Pair<String, String>? = null): List<String> {
        val review = shown<ReviewYourOrderFragment>()
        review.requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler).laidOut()
            .findViewWithTag<View>(host.getString(R.string.ticket_basket_extra_title_ticket_delivery))
            .findViewById<View>(R.id.showTicketContainer).tap()
        idle()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ElviRiaContainerActivity::class.java.name, started.intent.component?.className)
        launcher.pause()
        val delivery = Robolectric.buildActivity(ElviRiaContainerActivity::class.java, started.intent).setup().get()
        deliveryScreen = delivery
        idle()
        assertEquals(host.getString(R.string.ticket_basket_extra_title_ticket_delivery), delivery.supportActionBar?.title)
        val rows = delivery.findViewById<RecyclerView>(R.id.rvElviRia)
        val offered = texts(rows.laidOut())
        touch(delivery.window.decorView) { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { title in texts(it) } }
        idle()
        // Collect at the station: the station screen opens first; its continue button takes the one shown.
        // (The search page's notification permission request is left unanswered.)
        generateSequence { shadowOf(delivery).nextStartedActivityForResult }.firstOrNull { it.intent.component != null }?.let { collect ->
            assertEquals(CollectActivity::class.java.name, collect.intent.component?.className)
            val station = Robolectric.buildActivity(CollectActivity::class.java, collect.intent).setup().get()
            idle()
            collectAt?.let { (query, name) ->
                station.findViewById<View>(R.id.collectStationName).tap()
                idle()
                searchStation(station, query, name)
            }
            station.findViewById<View>(R.id.collectContinueButton).tap()
            idle()
            shadowOf(delivery).receiveResult(collect.intent, shadowOf(station).resultCode, shadowOf(station).resultIntent)
            idle()
        }
        assertTrue("the delivery screen closes", delivery.isFinishing)
        shadowOf(host).receiveResult(started.intent, shadowOf(delivery).resultCode, shadowOf(delivery).resultIntent)
        launcher.resume()
        idle()
        return offered
    }
}
