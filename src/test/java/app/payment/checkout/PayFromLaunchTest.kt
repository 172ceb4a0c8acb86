package app.payment.checkout

import app.ticketsearch.BuyFlowDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 22 from the launcher: a customer who signs in on the review screen pays for the basket by
 * card on the hosted card page; the backend turns the basket into the customer's order.
 */
@RunWith(RobolectricTestRunner::class)
class PayFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun payingByCardOnTheCardPageBuysTheBasket() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        assertTrue(pay.walletTickets().isEmpty())

        pay.buyFirstFare()

        val tickets = pay.walletTickets()
        assertEquals(1, tickets.size)
        assertEquals("London Euston", tickets[0].get("origin-name").asString)
        assertEquals("Manchester Piccadilly", tickets[0].get("destination-name").asString)
    }
}
