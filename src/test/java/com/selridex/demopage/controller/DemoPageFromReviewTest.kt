/*
 * Walks a journey search through BuyFlowDriver to the review and opens the London travelcards
 * extra. It then plays the travelcard screen's explainer by hand under Robolectric. Each screen is
 * built from the intent the previous one started, and every result is forwarded with
 * receiveResult, because nothing is delivered automatically. Opening the extra a second time
 * checks that the explainer is not requested again.
 */
package com.selridex.demopage.controller

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.travelcard.controller.TravelcardReservationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the review's travelcard row opens the travelcard screen,
 * which first shows its feature explainer; continuing on it hands the screen back with its
 * options, and the explainer, once seen, is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class DemoPageFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun theExplainerShowsOnceAndContinuingOnItLeavesTheTravelcardScreen() {
        val flow = BuyFlowDriver()
        // London Euston to Manchester Piccadilly with the first train and the first fare, which
        // reaches the review and its extras.
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        val title = flow.host.getString(R.string.ticket_basket_extra_title_london_travelcards)
        // openExtra returns the intent that the extra's row started, which is reused later as the
        // request key for the travelcard's result.
        val started = flow.openExtra(title)
        assertEquals(TravelcardReservationActivity::class.java.name, started.component?.className)
        flow.launcher.pause()
        val travelcard = Robolectric.buildActivity(TravelcardReservationActivity::class.java, started).setup().get()
        flow.idle()

        // The explainer must be the first intent the travelcard screen starts for a result.
        val demoStarted = shadowOf(travelcard).nextStartedActivityForResult
        assertEquals(DemoPageActivity::class.java.name, demoStarted.intent.component?.className)
        val demo = Robolectric.buildActivity(DemoPageActivity::class.java, demoStarted.intent).setup().get()
        assertEquals(demo.getString(R.string.travel_card_demo_title), demo.findViewById<TextView>(R.id.demoTitle).text.toString())
        assertEquals(View.VISIBLE, demo.findViewById<View>(R.id.demoLogo).visibility)
        demo.findViewById<View>(R.id.demoConfirmButton).performClick()
        assertTrue(demo.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(demo).resultCode)
        shadowOf(travelcard).receiveResult(demoStarted.intent, shadowOf(demo).resultCode, shadowOf(demo).resultIntent)
        flow.idle()

        // The travelcard screen goes on under it.
        assertEquals(View.VISIBLE, travelcard.findViewById<View>(R.id.addTravelcardButton).visibility)
        // Continuing on the explainer returns to the travelcard screen rather than closing it.
        assertTrue(!travelcard.isFinishing)

        travelcard.onBackPressedDispatcher.onBackPressed()
        // After back on the travelcard screen, its result goes to the host against the first
        // intent, before the launcher resumes.
        shadowOf(flow.host).receiveResult(started, shadowOf(travelcard).resultCode, shadowOf(travelcard).resultIntent)
        flow.launcher.resume()
        flow.idle()
        val again = flow.openExtra(title)
        val second = Robolectric.buildActivity(TravelcardReservationActivity::class.java, again).setup().get()
        flow.idle()
        // Drains every intent the second screen started for a result, and none may target the
        // explainer. An empty drain also passes.
        assertTrue("the explainer is not shown again",
            generateSequence { shadowOf(second).nextStartedActivityForResult }.none { it.intent.component?.className == DemoPageActivity::class.java.name })
    }
}
