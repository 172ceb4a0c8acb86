package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp

import android.view.View
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment
import mytickets2.leftOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher: the review shows the server's basket for the journey; going back and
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
        // The duration chip and the operator's logo under it line up with the journey above, 16dp in.
        val shown = flow.shown<ReviewYourOrderFragment>().requireView()
        val inset = leftOf(shown, "London Euston")
        assertEquals(listOf(inset, inset), listOf(R.id.chip, R.id.chipIcon).map { IntArray(2).also(shown.findViewById<View>(it)::getLocationOnScreen)[0] })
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
        flow.searchWithPromoCode("SAVE10")

        // The £38.65 Off-Peak Single less 10%: the card's price is the one to pay.
        val price = flow.farePrice("Off-Peak Single")
        assertEquals("£34.78", price)
        flow.pickFare("Off-Peak Single")
        val review = flow.reviewTexts()
        assertEquals(review.toString(), price, review[review.indexOf(flow.host.getString(R.string.review_your_order_total_to_pay)) + 1])
    }
}
