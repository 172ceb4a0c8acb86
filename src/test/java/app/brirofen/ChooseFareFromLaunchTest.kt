package app.brirofen

import android.view.View
import android.widget.TextView
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld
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
 * From the launcher: a fare of the chosen train goes into the server's basket (the fares'
 * header draws its destination as strongly as its origin; a fare's card opens its ticket type's
 * details), and the review of that basket shows the fare's price. A return journey's fares end with "more singles": the first tap shows its
 * explainer, and continuing lists the outward train's single fares; one chosen, the return train's
 * single fares follow, headed from the destination back to the origin.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseFareFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun aFareGoesIntoTheBasket() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        // The journey header's destination is drawn as strongly as its origin.
        val header = flow.shown<SelectTicketFragment>().requireView()
        assertEquals(header.findViewById<View>(R.id.headerOrigin).alpha, header.findViewById<View>(R.id.headerDestination).alpha)
        val fare = flow.fareNames().first()
        val price = flow.farePrice(fare)
        // The fare's card opens its ticket type's details, headed by its name.
        with(flow) { fares().rowWith(R.id.ticketFareName, fare) }.findViewById<View>(R.id.ticketContainer).tap()
        val fareDetails = Robolectric.buildActivity(TicketDetailsActivityOld::class.java, shadowOf(flow.host).nextStartedActivity).setup().get().also { flow.idle() }
        assertTrue(flow.texts(fareDetails.window.decorView).toString(), fare in flow.texts(fareDetails.window.decorView))

        flow.pickFare(fare)

        val review = flow.reviewTexts()
        assertTrue("$price in $review", review.any { it.contains(price) })
    }

    @Test
    fun moreSinglesFirstExplainsThenListsSingleFares() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch()
        search.requireView().findViewById<View>(R.id.ticketTypeButtonReturn).tap()
        flow.idle()
        flow.chooseStation(R.id.fromTextView, "Eus", "London Euston")
        flow.chooseStation(R.id.toTextView, "Man", "Manchester Piccadilly")
        flow.pickTime(R.id.containerOutwardStartDate, 1, 9)
        flow.pickTime(R.id.containerReturnDate, 0, 17)
        search.requireView().findViewById<View>(R.id.bottomButtonOverlay).findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        flow.pickTrain(0)
        flow.pickTrain(0)
        assertTrue(flow.fareNames().toString(), "Off-Peak Return" in flow.fareNames())

        // The row after the last return fare: more singles, first explained.
        val list = flow.fares()
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.clMoreSingles) }.tap()
        flow.idle()
        flow.continueExplainer(flow.host, R.string.single_selection_demo_title)

        val singles = flow.fareNames()
        assertTrue(singles.toString(), "Anytime Single" in singles && singles.all { it.endsWith("Single") })

        // An outward single chosen, the return leg's singles are headed from the destination back to the origin.
        with(flow) { fares().rowWith(R.id.ticketFareName, "Anytime Single") }.findViewById<View>(R.id.ticketChip).tap()
        flow.idle()
        val header = flow.shown<SelectTicketFragment>().requireView()
        assertEquals(listOf("Manchester Piccadilly", "London Euston"),
            listOf(R.id.headerOrigin, R.id.headerDestination).map { header.findViewById<TextView>(it).text.toString() })
    }
}
