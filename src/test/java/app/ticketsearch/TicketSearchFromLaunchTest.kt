package app.ticketsearch

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.selectservice.SelectServiceFragment
import app.selvodor.ServiceAdapter
import com.avantiwestcoast.R
import date.DateFormatter
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servicedata.ServiceViewData

/**
 * From the launcher: the Tickets tab's search page takes its stations from the station
 * search screen, and the search button shows the server's trains between them; a day and hour
 * chosen in the time picker give that day's trains from that hour; a via or avoid station chosen
 * in the station search's tabs gives the trains that call there, or don't. On a first visit, with
 * no station chosen, Search looks as it does with one station missing.
 */
@RunWith(RobolectricTestRunner::class)
class TicketSearchFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun stationsFromTheStationSearchListTheServersTrains() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")

        val list = flow.shown<SelectServiceFragment>().requireView()
        assertEquals("London Euston", list.findViewById<TextView>(R.id.headerOrigin).text.toString().trim())
        assertEquals("Manchester Piccadilly", list.findViewById<TextView>(R.id.headerDestination).text.toString().trim())
        assertTrue("trains listed", flow.trainCards().isNotEmpty())
    }

    @Test
    fun aLaterDayAndHourFromTheTimePickerListThatDaysTrains() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch()
        // A single-ticket search: "See more options" shows its switches, which read their names; no season control shows.
        search.requireView().findViewById<View>(R.id.textSeeMoreLabel).tap()
        flow.idle()
        assertEquals(listOf(R.string.ticket_search_filter_our_trains, R.string.ticket_search_filter_direct_trains, R.string.ticket_search_filter_first_class)
            .map(flow.host::getString), shownControls(search.requireView()))
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        flow.chooseStation(R.id.toTextView, "Man", "Manchester Piccadilly")

        // The outward row's picker: its next-day arrow, 12:00, OK.
        flow.pickTime(R.id.containerOutwardStartDate, 1, 12)
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        // Tomorrow's trains from 12:00: the timetable's first is the 12:40, departing tomorrow.
        val list = flow.trains()
        val first = (0 until list.childCount).map { list.getChildAt(it) }.first { row -> flow.texts(row).any { it.startsWith("£") } }
        assertTrue(flow.texts(first).toString(), "12:40" in flow.texts(first))
        val adapter = list.adapter as ServiceAdapter
        val header = adapter.onCreateHeaderViewHolder(list).also { adapter.onBindHeaderViewHolder(it, list.getChildAdapterPosition(first)) }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 12) }
        val service = (adapter.viewData[list.getChildAdapterPosition(first)] as ServiceViewData).service
        assertEquals(DateFormatter.format(tomorrow.time, DateFormatter.DATE_PATTERN), DateFormatter.format(service.departureTime, DateFormatter.DATE_PATTERN))
        // Its header speaks the time it shows.
        assertTrue(header.itemView.findViewById<View>(R.id.serviceHeaderContainer).contentDescription.toString()
            .startsWith(header.itemView.findViewById<TextView>(R.id.SELECT_SERVICE_HEADER_SERVICE_TIME).text.toString()))
    }

    @Test
    fun aViaAndThenAnAvoidStationReachTheServer() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch()
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        flow.chooseStation(R.id.toTextView, "Cre", "Crewe")
        // Euston to Crewe: the Glasgow trains call at Birmingham (2h 6m), the Manchester ones don't (1h 35m).
        search.requireView().findViewById<View>(R.id.viaAvoidBtn).tap()
        flow.idle()
        flow.searchStation(flow.host, "Bir", "Birmingham New Street")
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        assertEquals(setOf(126L), durations(flow))

        // Back on the search page, From and To show the stations it searches; the station row opens the station search again: its Avoid tab.
        flow.up()
        assertEquals(listOf("London Euston", "Crewe"), listOf(R.id.fromTextView, R.id.toTextView).map { search.requireView().findViewById<TextView>(it).text.toString() })
        search.requireView().findViewById<View>(R.id.viaAvoidTextView).tap()
        flow.idle()
        flow.searchStation(flow.host, "Bir", "Birmingham New Street", R.string.avoid_search_label)
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        assertEquals(setOf(95L), durations(flow))
    }

    @Test
    fun onAFirstVisitSearchLooksAsWithAStationMissing() {
        val flow = BuyFlowDriver()
        val button = flow.openTicketSearch().requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction)
        val firstVisit = button.drawableState.toList()
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        assertEquals("drawn as with one station missing", firstVisit, button.drawableState.toList())
        assertFalse(button.isEnabled)
    }

    /** The journey times, in minutes, of the trains listed. */
    private fun durations(flow: BuyFlowDriver) = (flow.trains().adapter as ServiceAdapter).viewData.filterIsInstance<ServiceViewData>()
        .map { it.service }.filter { it.showOnView }.map { DateFormatter.durationBetween(it.departureTime, it.arrivalTime) }.toSet()

    /** The labels of the checkboxes and switches [view] shows. */
    private fun shownControls(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is CheckBox || view is SwitchCompat -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownControls(view.getChildAt(it)) }
        else -> emptyList()
    }
}
