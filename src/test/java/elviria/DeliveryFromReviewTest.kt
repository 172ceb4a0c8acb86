package elviria

import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 20 from the launcher: the review's delivery row opens the delivery screen with the server's
 * options; collecting at a station picked on the collect screen's station search (not the journey's
 * origin) is saved on the basket (the server's default is the e-ticket), and the review, reloaded
 * from the server, shows that station of collection.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun collectAtStationChosenOnTheDeliveryScreenIsSavedOnTheBasket() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        val collect = flow.host.getString(R.string.reviewyourorder_ticket_delivery_collectat, "Crewe")
        assertFalse(flow.reviewTexts().contains(collect))

        flow.chooseDelivery(flow.host.getString(R.string.delivery_option_station_title), "Crew" to "Crewe")

        val shown = flow.reviewTexts()
        assertTrue("$collect in $shown", shown.contains(collect))
    }
}
