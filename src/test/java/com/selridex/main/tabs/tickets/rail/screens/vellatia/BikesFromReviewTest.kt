/*
 * Walks the buy flow from a journey search to the review, then opens the bike row's screen,
 * confirms it and hands its result back to the host so the review reloads. The review must show
 * the two-space description only after that round trip, and no seat row either before or after it.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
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
 * From the launcher: the review's bike row opens the bike spaces screen (after its
 * explainer); the spaces reserved there are made on the server's basket and the reloaded review
 * shows them.
 */
@RunWith(RobolectricTestRunner::class)
class BikesFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun bikeSpacesReservedOnTheBikeScreenShowOnTheReview() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        // Quantity 2 picks the plural form and fills its count with 2. This exact text must be
        // absent now and present once the bike screen returns.
        val reserved = flow.host.resources.getQuantityString(R.plurals.ticket_basket_extra_description_bike_reservation, 2, 2)
        assertFalse(flow.reviewTexts().contains(reserved))
        // Looks only at the recycler's attached children, so a row scrolled out of view would not
        // count.
        val seatRowShown = { flow.shown<ReviewYourOrderFragment>().requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler)
            .let { list -> (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.seatReservationItemView)?.visibility == View.VISIBLE } } }
        assertFalse("no seat row before the bike", seatRowShown())

        val started = flow.openExtra(flow.host.getString(R.string.ticket_basket_extra_title_bike_reservation))
        assertEquals(VellaTiaActivity::class.java.name, started.component?.className)
        // The launcher is paused while the bike screen runs, as when another screen covers it. It
        // is resumed only after the result is delivered.
        flow.launcher.pause()
        val bikes = Robolectric.buildActivity(VellaTiaActivity::class.java, started).setup().get()
        flow.continueExplainer(bikes, R.string.bike_space_demo_title)
        bikes.findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        assertTrue("the bike screen closes", bikes.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bikes).resultCode)
        // Robolectric does not pass the result back by itself. receiveResult gives the host the
        // started intent with the bike screen's code and data before the review reloads.
        shadowOf(flow.host).receiveResult(started, shadowOf(bikes).resultCode, shadowOf(bikes).resultIntent)
        flow.launcher.resume()
        flow.idle()

        val shown = flow.reviewTexts()
        assertTrue("$reserved in $shown", shown.contains(reserved))
        assertFalse("a bike space makes no seat row", seatRowShown())
    }
}
