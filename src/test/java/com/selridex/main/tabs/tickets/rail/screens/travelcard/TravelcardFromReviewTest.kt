package com.selridex.main.tabs.tickets.rail.screens.travelcard

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.travelcard.controller.TravelcardReservationActivity
import java.util.Locale
import mytickets2.touch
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
 * From the launcher: the review's travelcard row opens the travelcard screen with the
 * server's zones; the off-peak travelcard chosen and added there goes into the server's basket,
 * and the reloaded review's total to pay includes it (£9.00 a passenger), its train tickets' row not;
 * its row reads as added, and its screen's back arrow closes it. Opened again, the screen ticks the
 * basket's time, and Any time chosen there replaces the off-peak travelcard.
 * With a promo code (entered on the search page by a signed-in customer), the train tickets, the
 * travelcard and the discount add up to the total.
 */
@RunWith(RobolectricTestRunner::class)
class TravelcardFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    /** The review's price labelled [label]: the text after its label. */
    private fun BuyFlowDriver.price(label: Int): String = reviewTexts().let { it[it.indexOf(host.getString(label)) + 1] }

    /** The review's total to pay. */
    private fun BuyFlowDriver.totalToPay(): String = price(R.string.review_your_order_total_to_pay)

    /** The review's travelcard row: on its screen (after its explainer), the off-peak travelcard added; the review reloads. */
    private fun addOffPeakTravelcard(flow: BuyFlowDriver) {
        val started = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_london_travelcards))
        assertEquals(TravelcardReservationActivity::class.java.name, started.component?.className)
        flow.launcher.pause()
        val travelcard = Robolectric.buildActivity(TravelcardReservationActivity::class.java, started).setup().get()
        flow.continueExplainer(travelcard, R.string.travel_card_demo_title)
        assertEquals(travelcard.getString(R.string.ticket_basket_extra_title_london_travelcards), travelcard.supportActionBar?.title)
        val options = travelcard.findViewById<RecyclerView>(R.id.rvTravelcard)
        assertTrue("zones: ${flow.texts(options)}", flow.texts(with(flow) { options.laidOut() }).contains("1-6"))
        // The zones' row is the zones alone, with no unlabelled check box above them.
        assertFalse(with(flow) { options.rowWith(R.id.txtTravelCardZones, "1-6") }.findViewById<View>(R.id.cbTravelcardType).isShown)
        with(flow) { options.rowWith(R.id.seatReservationTitle, travelcard.getString(R.string.travelcard_off_peak)) }
            .findViewById<View>(R.id.seatReservationContainer).performClick()
        flow.idle()
        travelcard.findViewById<View>(R.id.addTravelcardButton).performClick()
        flow.idle()
        assertTrue("the travelcard screen closes", travelcard.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(travelcard).resultCode)
        shadowOf(flow.host).receiveResult(started, shadowOf(travelcard).resultCode, shadowOf(travelcard).resultIntent)
        flow.launcher.resume()
        flow.idle()
    }

    @Test
    fun theOffPeakTravelcardAddedOnItsScreenIsInTheBasketTotal() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        val before = flow.totalToPay().removePrefix("£").toDouble()

        addOffPeakTravelcard(flow)

        assertEquals(String.format(Locale.UK, "£%.2f", before + 9.0), flow.totalToPay())
        // "Train tickets" is the fares alone.
        assertEquals(String.format(Locale.UK, "£%.2f", before), flow.price(R.string.price_label_train))
        // Its row reads as added (numbered, not the offer) and opens its screen again, whose back arrow, touched where drawn, closes it.
        assertFalse(flow.reviewTexts().contains(flow.host.getString(R.string.ticket_basket_extra_description_travelcards_default)))
        val again = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_number_london_travelcards, 1, "£9.00"))
        val travelcard = Robolectric.buildActivity(TravelcardReservationActivity::class.java, again).setup().get()
        touch(travelcard.window.decorView) { root ->
            root.findViewById<Toolbar>(R.id.travelCardReservationToolbar).let { bar -> (0 until bar.childCount).map(bar::getChildAt).single { it is ImageButton } }
        }
        assertTrue("the back arrow closes the travelcard screen", travelcard.isFinishing)
    }

    @Test
    fun theAddedTravelcardsTimeIsTickedAndAnyTimeChosenReplacesIt() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        val before = flow.totalToPay().removePrefix("£").toDouble()
        addOffPeakTravelcard(flow)

        val again = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_number_london_travelcards, 1, "£9.00"))
        flow.launcher.pause()
        val travelcard = Robolectric.buildActivity(TravelcardReservationActivity::class.java, again).setup().get()
        val options = travelcard.findViewById<RecyclerView>(R.id.rvTravelcard)
        assertEquals(listOf(false, true), listOf(R.string.travelcard_any_time, R.string.travelcard_off_peak).map {
            with(flow) { options.rowWith(R.id.seatReservationTitle, travelcard.getString(it)) }.findViewById<CheckBox>(R.id.cbTravelcardType).isChecked })
        val anyTime = travelcard.getString(R.string.travelcard_any_time)
        touch(travelcard.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, anyTime, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
        flow.idle()
        touch(travelcard.window.decorView) { it.findViewById(R.id.addTravelcardButton) }
        flow.idle()
        shadowOf(flow.host).receiveResult(again, shadowOf(travelcard).resultCode, shadowOf(travelcard).resultIntent)
        flow.launcher.resume()
        flow.idle()
        // The any-time travelcard is £14.00 a passenger.
        assertEquals(String.format(Locale.UK, "£%.2f", before + 14.0), flow.totalToPay())
        assertTrue(flow.reviewTexts().contains(flow.host.getString(R.string.ticket_basket_extra_title_number_london_travelcards, 1, "£14.00")))
        // One travelcard reads as one, in its row's title and description.
        assertTrue(flow.reviewTexts().toString(), flow.reviewTexts().none { Regex("\\b1 (London )?travelcards", RegexOption.IGNORE_CASE).containsMatchIn(it) })
    }

    @Test
    fun withAPromoCodeTheTrainTicketsAndTravelcardLessTheDiscountAreTheTotal() {
        val flow = BuyFlowDriver()
        flow.searchWithPromoCode("SAVE10")
        flow.pickFare(flow.fareNames().first())

        addOffPeakTravelcard(flow)

        // "Train tickets" is the fares before the discount, without the travelcard: the rows add up to the total.
        val (train, discount) = flow.price(R.string.price_label_train).removePrefix("£").toDouble() to flow.price(R.string.price_label_discount).removePrefix("-£").toDouble()
        assertTrue("a discount: $discount", discount > 0)
        assertEquals(String.format(Locale.UK, "£%.2f", train + 9.0 - discount), flow.totalToPay())
    }
}
