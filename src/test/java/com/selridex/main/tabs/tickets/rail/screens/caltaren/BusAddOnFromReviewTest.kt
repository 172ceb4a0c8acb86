/*
 * Drives the buy flow through the shared BuyFlowDriver: search a journey, pick the first train and
 * first fare, then open the review's extra row by its default title. The add-on activity is built
 * from the started intent while the launcher is paused. Its result is delivered back to the host
 * by hand before the launcher resumes, and the review is then read again. The second test builds
 * the same activity and touches the navigate-up button where it is drawn.
 */
package com.selridex.main.tabs.tickets.rail.screens.caltaren

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.caltaren.controller.CaltaRenReservationActivity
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
 * From the launcher: the review's bus row opens the bus add-on screen (its bar reads Bus
 * tickets) with the basket's bus tickets; the one ticked there goes into the server's basket, and
 * the reloaded review's bus row names it at the price the screen showed. The bar's back arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
class BusAddOnFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun theBusTicketTickedOnItsScreenIsInTheReloadedBasket() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())

        val started = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_default))
        assertEquals(CaltaRenReservationActivity::class.java.name, started.component?.className)
        // The launcher stays paused while the add-on screen is in front, and is resumed only after
        // its result has been received.
        flow.launcher.pause()
        val bus = Robolectric.buildActivity(CaltaRenReservationActivity::class.java, started).setup().get()
        assertEquals(bus.getString(R.string.ticket_basket_extra_title_default), bus.supportActionBar?.title)
        // rowWith is a BuyFlowDriver extension, so it is called inside with(flow). The row is
        // matched by its feature text.
        val row = with(flow) { bus.findViewById<RecyclerView>(R.id.rvCaltaRen).rowWith(R.id.featureText, "Bus ticket at your destination") }
        // The price is read before the tap so the reloaded review can be checked for the same
        // text.
        val price = row.findViewById<TextView>(R.id.priceText).text.toString()
        row.performClick()
        flow.idle()
        assertTrue("the bus add-on screen closes", bus.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bus).resultCode)
        // The add-on's result code and intent go back to the host against the intent that started
        // it.
        shadowOf(flow.host).receiveResult(started, shadowOf(bus).resultCode, shadowOf(bus).resultIntent)
        flow.launcher.resume()
        flow.idle()

        val shown = flow.reviewTexts()
        // Once a bus ticket is in the basket, the default extra title must be gone and the title
        // naming the price must be shown.
        assertFalse(shown.contains(flow.host.getString(R.string.ticket_basket_extra_title_default)))
        assertTrue("$price in $shown", shown.contains(flow.host.getString(R.string.ticket_basket_extra_title_caltaren, price)))
    }

    @Test
    fun theBarsBackArrowTouchedWhereDrawnClosesTheBusAddOnScreen() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        val started = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_default))
        val bus = Robolectric.buildActivity(CaltaRenReservationActivity::class.java, started).setup().get()
        // touch gets a finder returning the first shown view whose content description is
        // "Navigate up", so the touch lands on the drawn back arrow.
        touch(bus.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown } }
        assertTrue("the back arrow closes the bus add-on screen", bus.isFinishing)
    }
}
