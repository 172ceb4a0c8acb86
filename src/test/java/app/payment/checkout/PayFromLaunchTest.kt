package app.payment.checkout

import android.view.View
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.google.android.gms.analytics.GoogleAnalytics
import mytickets2.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: the review offers a guest the sign-in instead of the payment; once
 * signed in there, the customer pays for the basket by card on the hosted card page, and the
 * backend turns the basket into the customer's order (its ticket is in the customer's wallet).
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

        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        // A guest is offered the sign-in, not the payment.
        val payByCard = flow.host.getString(R.string.review_order_pay_by_card)
        assertFalse(flow.reviewTexts().contains(payByCard))

        pay.signInFromReview()
        assertTrue(flow.reviewTexts().contains(payByCard))
        // Backing out of the card page: the review, with the bottom bar that the page hid.
        pay.openCardPage()
        flow.up()
        assertTrue(flow.reviewTexts().contains(payByCard))
        assertTrue("the bottom bar shows", flow.host.findViewById<View>(R.id.bottom_navigation).isShown)
        pay.payOnCardPage(pay.openCardPage())

        val tickets = pay.walletTickets()
        assertEquals(1, tickets.size)
        assertEquals("London Euston", tickets[0].get("origin-name").asString)
        assertEquals("Manchester Piccadilly", tickets[0].get("destination-name").asString)
    }

    @Test
    fun theCardPageShowsNoErrorMessageWhileItLoads() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        pay.signedInReview()
        pay.openCardPage()
        assertFalse("the error message shows", flow.host.findViewById<View>(R.id.errorMessageView).isShown)
    }

    @Test
    fun payingByGooglePayReachesTheBackendsPurchase() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        pay.signedInReview()
        val tracker = GoogleAnalytics.getInstance(flow.host).newTracker("UA-00000000-0")
        val before = tracker.sentHits.size
        touch(flow.host.window.decorView) { it.findViewById(R.id.infoButton) }
        // The purchase answers with the Google Pay set-up; the stand-in has no payment sheet, so
        // the review reports the attempt as failed.
        assertEquals(listOf("Tap to select google pay payment method", "Communicate payment failure following unsuccessful google pay transaction"),
            tracker.sentHits.drop(before).map { it["&ea"] })
        // The status UNKNOWN confirm that follows finds the purchase's payment session: no error dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
