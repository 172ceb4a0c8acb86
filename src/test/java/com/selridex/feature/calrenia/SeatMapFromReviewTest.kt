package com.selridex.feature.calrenia

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import app.brirofen.SelectTicketFragment
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.touch
import com.avantiwestcoast.R
import com.selridex.feature.calrenia.parent.CalreNiaActivity
import jsbridge.JavascriptSeatBridge
import mytickets2.browsed
import mytickets2.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: a first-class fare's seat row on the review opens the seat map with
 * the server's coach plan; the seat tapped on it (through the map's script bridge, as the page's
 * script reports a tap) is reserved on the server and the reloaded review names it; the coach's
 * wheelchair space, tapped, offers passenger assistance, whose action opens the assistance page.
 */
@RunWith(RobolectricTestRunner::class)
class SeatMapFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun theSeatTappedOnTheSeatMapIsReservedAndShownOnTheReview() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.shown<SelectTicketFragment>().requireView().findViewById<View>(R.id.choiceFirstClass).performClick()
        flow.idle()
        flow.pickFare(flow.fareNames().first())

        val started = flow.openSeatRow()
        assertEquals(CalreNiaActivity::class.java.name, started.component?.className)
        flow.launcher.pause()
        val seats = Robolectric.buildActivity(CalreNiaActivity::class.java, started).setup().get()
        flow.idle()

        // The page the seat map loads holds the server's coach plan; its script reports a tap on a
        // seat through the bridge the screen installed.
        val map = seats.findViewById<WebView>(R.id.seatMapWebView)
        val page = shadowOf(map).lastLoadDataWithBaseURL.data
        val bridge = shadowOf(map).getJavascriptInterface("Android") as JavascriptSeatBridge

        // The coach's wheelchair space, touched, offers passenger assistance; the offer's action opens the assistance page.
        val space = Regex("<rect id=\"([\\w-]+)\" data-place-id=\"(\\w+)\" data-type=\"(#wheelchair)\"").find(page) ?: error("no wheelchair space in $page")
        val (spaceId, spacePlaceId, spaceType) = space.destructured
        bridge.onSeatClicked(spaceId, spacePlaceId, spaceType, null, null)
        flow.idle()
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(offer.window!!.decorView).toString(), seats.getString(R.string.seat_picker_assisted_place_title) in texts(offer.window!!.decorView))
        for (which in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE))
            assertTrue("button $which's words on the white dialog", ColorUtils.calculateContrast(offer.getButton(which).currentTextColor, Color.WHITE) >= 3.0)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).touch()
        flow.idle()
        assertEquals(seats.getString(R.string.seat_picker_passenger_assist_url), browsed(seats))

        // A free seat, tapped, is the passenger's.
        val free = Regex("<rect id=\"(seat-\\d+)\" data-place-id=\"(\\d+)\" data-inventory-class=\"(\\w+)\" data-seat-properties=\"(\\w+)\" class=\"free\"")
            .find(page) ?: error("no free seat in $page")
        val (id, placeId, inventoryClass, properties) = free.destructured
        bridge.onSeatClicked(id, placeId, "", inventoryClass, properties)
        flow.idle()
        seats.findViewById<View>(R.id.saveSelectionButton).findViewById<View>(R.id.button).performClick()
        flow.idle()

        assertTrue("the seat map closes", seats.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(seats).resultCode)
        shadowOf(flow.host).receiveResult(started, shadowOf(seats).resultCode, shadowOf(seats).resultIntent)
        flow.launcher.resume()
        flow.idle()
        val shown = flow.reviewTexts()
        assertTrue("coach A seat $placeId in $shown", shown.any { it.contains("Coach A") && it.contains("Seat $placeId") })
    }
}
