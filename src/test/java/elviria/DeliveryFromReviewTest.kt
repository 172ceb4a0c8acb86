package elviria

import app.payment.checkout.CardPayment
import app.ticketsearch.BuyFlowDriver
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import expandable.ExpandableAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher: the review's delivery row opens the delivery screen with the server's
 * options; collecting at a station picked on the collect screen's station search (not the journey's
 * origin) is saved on the basket (the server's default is the e-ticket), and the review, reloaded
 * from the server, shows that station of collection. A guest is offered no smartcard; a signed-in
 * customer is offered to load the tickets onto the account's smartcard, the review names that card,
 * and once paid the ticket waits in the wallet's smartcard tickets.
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

        val offered = flow.chooseDelivery(flow.host.getString(R.string.delivery_option_station_title), "Crew" to "Crewe")
        assertFalse(offered.contains(flow.host.getString(R.string.delivery_option_load_to_smartcard_title)))
        val rows = flow.deliveryScreen!!.findViewById<RecyclerView>(R.id.rvElviRia)
        assertNotNull("the options list has the screen's context", (rows.adapter as ExpandableAdapter<*>).context)

        val shown = flow.reviewTexts()
        assertTrue("$collect in $shown", shown.contains(collect))
    }

    @Test
    fun aSignedInCustomerHasTheTicketLoadedToTheAccountsSmartcard() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        pay.signedInReview()

        flow.chooseDelivery(flow.host.getString(R.string.delivery_option_load_to_smartcard_title))

        pay.walletTickets()
        val card = pay.customer.call("GET", "train/customer/smartcards").getAsJsonArray("data")[0].asJsonObject.get("smartcard-masked").asString
        val named = flow.host.getString(R.string.reviewyourorder_ticket_delivery_loadsmartcard_ending, card)
        val shown = flow.reviewTexts()
        assertTrue("$named in $shown", shown.contains(named))
        pay.payOnCardPage(pay.openCardPage())
        val wallet = pay.customer.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data").getAsJsonObject("attributes")
        assertEquals(1, wallet.getAsJsonArray("direct-fulfillment-tickets").size())
    }
}
