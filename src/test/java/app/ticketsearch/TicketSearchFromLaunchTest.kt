package app.ticketsearch

import android.widget.TextView
import app.selectservice.SelectServiceFragment
import com.avantiwestcoast.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 14 from the launcher: the Tickets tab's search page takes its stations from the station
 * search screen, and the search button shows the server's trains between them.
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
}
