package com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.brirofen.SelectTicketFragment
import app.ticketsearch.BuyFlowDriver
import com.avantiwestcoast.R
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
 * From the launcher, by preferences: on a train another operator runs (the backend's
 * Manchester–Glasgow trains), the review's seat row opens the seat reservation screen (after its
 * explainer); the aisle preference chosen there is reserved on the server and the reloaded review
 * names an aisle seat (the seat map's rows of four: the outer two by the window).
 */
@RunWith(RobolectricTestRunner::class)
class SeatPreferencesFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun anAisleSeatReservedByPreferenceShowsOnTheReview() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Man", "Manchester Piccadilly", "Gla", "Glasgow Central")
        flow.pickTrain(0)
        flow.shown<SelectTicketFragment>().requireView().findViewById<View>(R.id.choiceFirstClass).performClick()
        flow.idle()
        flow.pickFare(flow.fareNames().first())
        val seatText = Regex("Coach A.*Seat (\\d+)")
        val before = flow.reviewTexts().firstNotNullOfOrNull { seatText.find(it) } ?: error("no seat in ${flow.reviewTexts()}")
        // A first-class fare comes with the first free seat, a window one.
        assertTrue(before.value, before.groupValues[1].toInt() % 4 < 2)

        val started = flow.openSeatRow()
        assertEquals(ReserveSeatsActivity::class.java.name, started.component?.className)
        flow.launcher.pause()
        val reserve = Robolectric.buildActivity(ReserveSeatsActivity::class.java, started).setup().get()
        flow.continueExplainer(reserve, R.string.seat_reservation_demo_title)

        val preferences = reserve.findViewById<RecyclerView>(R.id.rvSeatsAndExtras)
        with(flow) { preferences.laidOut() }
        val aisle = reserve.getString(R.string.seat_preference_aisle)
        (0 until preferences.childCount).map { preferences.getChildAt(it) }.filterIsInstance<android.view.ViewGroup>()
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            .filterIsInstance<RadioButton>().first { it.text == aisle }.performClick()
        reserve.findViewById<View>(R.id.btnAction).performClick()
        flow.idle()

        assertTrue("the seat reservation screen closes", reserve.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reserve).resultCode)
        shadowOf(flow.host).receiveResult(started, shadowOf(reserve).resultCode, shadowOf(reserve).resultIntent)
        flow.launcher.resume()
        flow.idle()
        val shown = flow.reviewTexts()
        val seat = shown.firstNotNullOfOrNull { seatText.find(it) }?.groupValues?.get(1)?.toInt() ?: error("no seat in $shown")
        assertTrue("an aisle seat in $shown", seat % 4 == 2 || seat % 4 == 3)
    }
}
