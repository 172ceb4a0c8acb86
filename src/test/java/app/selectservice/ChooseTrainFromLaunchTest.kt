package app.selectservice

import android.view.View
import android.widget.TextView
import app.brirofen.SelectTicketFragment
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.selridex.app.App
import date.DateFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 15 from the launcher: a train tapped in the search's list passes the server's status check
 * and opens the fares of that train.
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

        flow.pickTrain(1)

        val fares = flow.shown<SelectTicketFragment>().requireView()
        val chosen = App.getInstance().dataHolder.outboundTicketService!!
        assertTrue(App.getInstance().dataHolder.selvoDor!!.outwardServices!!.any { it.id == chosen.id })
        assertTrue(card.toString(), DateFormatter.format(chosen.departureTime, DateFormatter.timeFormat) in card)
        assertEquals("London Euston", fares.findViewById<TextView>(R.id.headerOrigin).text.toString().trim())
        assertTrue("the train's fares listed", flow.fareNames().isNotEmpty())
    }
}
