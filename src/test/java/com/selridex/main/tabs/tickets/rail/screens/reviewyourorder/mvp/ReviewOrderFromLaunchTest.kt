package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.payment.checkout.CardPayment
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.TicketSearchFragment
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.controller.PromotionCodeActivity
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 17 from the launcher: the review shows the server's basket for the journey; going back and
 * choosing another fare takes the first trip out of the basket, so the review shows only the new one.
 * A return fare's review names the fare. With a promo code, the review charges the discounted price
 * that the fare's card shows.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewOrderFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun anotherFareReplacesTheTripInTheBasket() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        val (first, second) = flow.fareNames().distinct().take(2)
        val firstPrice = flow.farePrice(first)
        val secondPrice = flow.farePrice(second)
        flow.pickFare(first)
        assertTrue(flow.reviewTexts().any { it.contains(firstPrice) })

        flow.shown<SelvoDorFragment>().childFragmentManager.popBackStack()
        flow.idle()
        flow.pickFare(second)

        val review = flow.reviewTexts()
        assertTrue("$secondPrice in $review", review.any { it.contains(secondPrice) })
        assertFalse("$firstPrice gone from $review", review.any { it.contains(firstPrice) })
    }

    @Test
    fun aReturnFaresReviewNamesTheFare() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch().requireView()
        search.findViewById<View>(R.id.ticketTypeButtonReturn).tap()
        flow.idle()
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        flow.chooseStation(R.id.toTextView, "Man", "Manchester Piccadilly")
        flow.pickTime(R.id.containerOutwardStartDate, 1, 9)
        flow.pickTime(R.id.containerReturnDate, 0, 17)
        search.findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        flow.pickTrain(0)
        flow.pickTrain(0)
        flow.pickFare("Off-Peak Return")

        val review = flow.reviewTexts()
        assertTrue(review.toString(), review.any { it.startsWith("Off-Peak Return: ") })
    }

    @Test
    fun withAPromoCodeTheReviewChargesTheDiscountedPriceTheFareCardShows() {
        val flow = BuyFlowDriver()
        // A promo code needs a signed-in customer: signed in on a first review, then back to the search page.
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        CardPayment(flow).signInFromReview()
        repeat(3) { flow.up() }
        val search = flow.shown<TicketSearchFragment>().requireView()
        search.findViewById<View>(R.id.textSeeMoreLabel).tap()
        flow.idle()
        search.findViewById<View>(R.id.containerPromoCodeAvanti).tap()
        flow.idle()
        val started = generateSequence { shadowOf(flow.host).nextStartedActivityForResult }.first { it.intent.component != null }
        val promo = Robolectric.buildActivity(PromotionCodeActivity::class.java, started.intent).setup().get()
        promo.findViewById<EditText>(R.id.promoCodeInput).apply { setText("SAVE10") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(flow.host).receiveResult(started.intent, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        flow.idle()
        search.findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        flow.pickTrain(0)

        // The £38.65 Off-Peak Single less 10%: the card's price is the one to pay.
        val price = flow.farePrice("Off-Peak Single")
        assertEquals("£34.78", price)
        flow.pickFare("Off-Peak Single")
        val review = flow.reviewTexts()
        assertEquals(review.toString(), price, review[review.indexOf(flow.host.getString(R.string.review_your_order_total_to_pay)) + 1])
    }
}
