package app.selectservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.brirofen.SelectTicketFragment
import app.selvodor.ServiceAdapter
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.TicketSearchFragment
import app.ticketsearch.tap
import app.ui.util.DelayFormatter
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment
import date.DateFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servicedata.ServiceViewData

/**
 * From the launcher: a train tapped in the search's list passes the server's status check
 * and opens the fares of that train; the list's rows add the server's later and earlier trains.
 * Each step's bar names it, and its ← goes back a step.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseTrainFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun aTrainOfTheListOpensItsFares() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        // The second train on sale (one departing now has no price and opens no fares).
        val card = flow.texts(flow.trainCards()[1].parent as View)
        // The sticky header ("13:30 / 1 adult"), drawn at the list's padding, starts its text where the trains' times do.
        val list = flow.trains()
        val header = (list.adapter as ServiceAdapter).onCreateHeaderViewHolder(list).itemView.apply { measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), 0); layout(0, 0, measuredWidth, measuredHeight) }
        val x = { v: View -> IntArray(2).also(v::getLocationOnScreen)[0] }
        assertEquals(x(flow.trainCards()[1].findViewById(R.id.departureTime)) - x(list), list.paddingLeft + header.findViewById<View>(R.id.SELECT_SERVICE_HEADER_SERVICE_TIME).left)

        flow.pickTrain(1)

        val fares = flow.shown<SelectTicketFragment>().requireView()
        val chosen = App.getInstance().dataHolder.outboundTicketService!!
        assertTrue(App.getInstance().dataHolder.selvoDor!!.outwardServices!!.any { it.id == chosen.id })
        assertTrue(card.toString(), DateFormatter.format(chosen.departureTime, DateFormatter.timeFormat) in card)
        assertEquals("London Euston", fares.findViewById<TextView>(R.id.headerOrigin).text.toString().trim())
        assertTrue("the train's fares listed", flow.fareNames().isNotEmpty())
    }

    @Test
    fun aTrainsChangesChipOpensItsLegsWithEachLegsDestinationAndTime() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        val trains = flow.trains()
        val legOf = { card: View -> with(flow.trains()) { ((adapter as ServiceAdapter).viewData[getChildAdapterPosition(findContainingItemView(card)!!)] as ServiceViewData).service.legs!!.first() } }
        // The list's notices are each as tall as their words.
        val listNotices = (0 until trains.childCount).map(trains::getChildAt).filter { it.findViewById<View>(R.id.NOTIFICATION_TITLE) != null }
        listNotices.forEach { n -> assertEquals(listOf(R.id.NOTIFICATION_TITLE, R.id.NOTIFICATION_DESCRIPTION, R.id.NOTIFICATION_ICON, R.id.NOTIFICATION_CTA).sumOf { n.findViewById<View>(it).height }, n.height) }
        val check = { card: View ->
            val leg = legOf(card)
            flow.trains().findContainingItemView(card)!!.findViewById<View>(R.id.changesChip).tap()
            flow.idle()
            val legs = Robolectric.buildActivity(GalneTorActivity::class.java, shadowOf(flow.host).nextStartedActivity).setup().get()
            val list = with(flow) { legs.findViewById<RecyclerView>(R.id.galneTorRecyclerView).laidOut() }
            val shown = flow.texts(list)
            assertTrue(shown.toString(), shown.containsAll(listOf(
                legs.getString(R.string.journey_summary_service_to, leg.serviceLocation?.ifEmpty { null } ?: leg.arrivalLocation),
                legs.getString(R.string.journey_summary_journey_time, DelayFormatter.formatDuration(DateFormatter.durationBetween(leg.departureTime, leg.arrivalTime))))))
            // Its notices are its own train's (one when it runs late on the search's day: a notice is dated its train's day, which the
            // app matches with the search's, so a late train past midnight shows none), headed and each as tall as its icon and words; every row lines up with the legs.
            val notices = (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View>(R.id.notificationTitle) != null }
            val searchDay = App.getInstance().dataHolder.journeyParams!!.outwardTime!!.take(10)
            assertEquals(shown.toString(), if (leg.isDisrupted && leg.departureTime.startsWith(searchDay)) 1 else 0, notices.size)
            assertEquals(shown.toString(), leg.isDisrupted, legs.getString(R.string.journey_summary_service_updates) in shown)
            assertEquals(shown.toString(), 1, (0 until list.childCount).map { list.getChildAt(it).paddingStart }.distinct().size)
            notices.forEach { n -> assertEquals(listOf(R.id.ivWarning, R.id.notificationTitle, R.id.notificationBody, R.id.notificationCta).sumOf { n.findViewById<View>(it).height }, n.height) }
            notices.forEach { n -> assertNotNull(n.findViewById<ImageView>(R.id.ivWarning).drawable) }
        }
        // The second train on sale, and a late one when there is one.
        val cards = flow.trainCards()
        listOfNotNull(cards[1], cards.firstOrNull { legOf(it).isDisrupted }).distinct().forEach(check)

        // A later day's search from midnight (the day after's, while its first trains all run on time): its late train shows its
        // notice, and the list, run on to the next day's train at that time, none on that train. The late trains fall by date, so
        // the day is one whose list reaches that next day's train (on sale) before it ends at its day's last train (no later row).
        val later = flow.host.getString(R.string.tickets_buy_rail_screen_show_later_trains)
        val atItsTime = { late: String -> flow.trainCards().filter { legOf(it).departureTime.substring(10) == late.substring(10) } }
        val late = (1..30).firstNotNullOf {
            flow.up()
            flow.pickTime(R.id.containerOutwardStartDate, 1, 0)
            flow.shown<TicketSearchFragment>().requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
            flow.idle()
            flow.trainCards().map(legOf).firstOrNull { it.isDisrupted }?.departureTime?.takeIf { late ->
                while (atItsTime(late).size < 2 && later in flow.texts(flow.trains())) tapRow(flow, R.string.tickets_buy_rail_screen_show_later_trains)
                atItsTime(late).size >= 2
            }
        }
        atItsTime(late).forEach(check)
    }

    @Test
    fun theTopRowAddsEarlierTrainsBeforeTheListAndTheBottomRowLaterOnesAfterIt() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch()
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        flow.chooseStation(R.id.toTextView, "Man", "Manchester Piccadilly")
        // Tomorrow from 12:00, so the trains before the first one listed have not left.
        flow.pickTime(R.id.containerOutwardStartDate, 1, 12)
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        val shown = departures(flow)

        // The earlier trains reach the day's first one, whose list has no top row any more.
        tapRow(flow, R.string.tickets_buy_rail_screen_show_earlier_trains)
        val earlier = departures(flow)
        assertEquals(shown, earlier.takeLast(shown.size))
        assertTrue(earlier.toString(), earlier.size > shown.size && earlier.dropLast(shown.size).all { it < shown.first() })

        tapRow(flow, R.string.tickets_buy_rail_screen_show_later_trains)
        val later = departures(flow)
        assertEquals(earlier, later.take(earlier.size))
        assertTrue(later.toString(), later.size > earlier.size && later.drop(earlier.size).all { it > earlier.last() })
    }

    @Test
    fun eachStepsBarNamesItAndItsArrowGoesBackAStep() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        assertEquals(flow.host.getString(R.string.tickets_buy_rail_screen_title_service_selection_outward_train), barTitle(flow))
        flow.pickTrain(0)
        assertEquals(flow.host.getString(R.string.tickets_buy_rail_screen_title_ticket_selection), barTitle(flow))
        flow.pickFare(flow.fareNames().first())
        assertEquals(flow.host.getString(R.string.review_your_order_screen_title), barTitle(flow))

        // The bar's ← goes back as the Back key does: review → fares → trains → the search page.
        flow.up()
        flow.shown<SelectTicketFragment>()
        assertEquals(flow.host.getString(R.string.tickets_buy_rail_screen_title_ticket_selection), barTitle(flow))
        flow.up()
        flow.shown<SelectServiceFragment>()
        assertEquals(flow.host.getString(R.string.tickets_buy_rail_screen_title_service_selection_outward_train), barTitle(flow))
        flow.up()
        flow.shown<TicketSearchFragment>()
    }

    private fun barTitle(flow: BuyFlowDriver) =
        flow.shown<SelvoDorFragment>().requireView().findViewById<Toolbar>(R.id.selvoDorToolbar).title.toString()

    /** The departures (UTC, ISO) of the trains the list shows, in its order. */
    private fun departures(flow: BuyFlowDriver) =
        (flow.trains().adapter as ServiceAdapter).viewData.filterIsInstance<ServiceViewData>().map { it.service.departureTime!! }

    /** Taps the list's row reading [label]. */
    private fun tapRow(flow: BuyFlowDriver, label: Int) = with(flow) {
        trains().rowWith(R.id.SHOW_MORE_LABEL, host.getString(label)).findViewById<View>(R.id.SHOW_MORE_ROW).tap()
        idle()
    }
}
