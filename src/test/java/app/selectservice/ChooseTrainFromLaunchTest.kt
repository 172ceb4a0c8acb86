package app.selectservice

import android.widget.TextView
import app.brirofen.SelectTicketFragment
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.selridex.app.App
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
        val second = App.getInstance().dataHolder.selvoDor!!.outwardServices!![1]

        flow.pickTrain(1)

        val fares = flow.shown<SelectTicketFragment>().requireView()
        assertEquals(second.id, App.getInstance().dataHolder.outboundTicketService?.id)
        assertEquals("London Euston", fares.findViewById<TextView>(R.id.headerOrigin).text.toString().trim())
        assertTrue("the train's fares listed", flow.fareNames().isNotEmpty())
    }
}
