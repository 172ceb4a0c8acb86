package app.brirofen

import app.ticketsearch.BuyFlowDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 16 from the launcher: a fare of the chosen train goes into the server's basket, and the
 * review of that basket shows the fare's price.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseFareFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun aFareGoesIntoTheBasket() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        val fare = flow.fareNames().first()
        val price = flow.farePrice(fare)

        flow.pickFare(fare)

        val review = flow.reviewTexts()
        assertTrue("$price in $review", review.any { it.contains(price) })
    }
}
