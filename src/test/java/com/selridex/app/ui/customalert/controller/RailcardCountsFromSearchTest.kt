/*
 * Drives the ticket-search flow through BuyFlowDriver under Robolectric, and checks that a
 * railcard picked through the picker and its count dialog reaches the search page. A second test
 * checks the picker's back arrow. Robolectric builds none of the started screens, so each test
 * reads the started-for-result intents and builds each screen from its intent. It then hands each
 * result back by hand, dialog to picker and then picker to host, in that order.
 */
package com.selridex.app.ui.customalert.controller

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.controller.BrarozaActivity
import mytickets2.touch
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
 * From the launcher: a via station chosen reads as strongly as From; the search
 * page's add-railcard row opens the railcard picker (its bar reads Railcards) with the server's
 * railcards; the one tapped opens its passenger-count dialog, and selecting there adds the
 * railcard to the search, which counts it. The picker's bar's back arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
class RailcardCountsFromSearchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun theRailcardSelectedInItsCountDialogIsAddedToTheSearch() {
        val flow = BuyFlowDriver()
        val search = flow.openTicketSearch().requireView()
        // A via station chosen reads as strongly as From.
        search.findViewById<View>(R.id.viaAvoidBtn).tap()
        flow.idle()
        flow.searchStation(flow.host, "Bir", "Birmingham New Street")
        val via = search.findViewById<TextView>(R.id.viaAvoidTextView)
        assertEquals("Birmingham New Street", via.text.toString())
        // Reading as strongly as From is checked as an equal current text colour against the From
        // field, not against a fixed colour.
        assertEquals(search.findViewById<TextView>(R.id.fromTextView).currentTextColor, via.currentTextColor)
        search.findViewById<View>(R.id.containerAddBraroza).tap()
        flow.idle()
        // Polls the host's started-for-result intents and skips those with no explicit component.
        // generateSequence stops at the first null, so first throws if no explicit intent was
        // started.
        val started = generateSequence { shadowOf(flow.host).nextStartedActivityForResult }.first { it.intent.component != null }
        assertEquals(BrarozaActivity::class.java.name, started.intent.component?.className)
        // Pausing the launcher here and resuming it only after the results are delivered keeps
        // Android's order, where a result arrives before the caller resumes.
        flow.launcher.pause()
        // Built from the started intent, so the picker gets whatever extras the search put in it.
        val picker = Robolectric.buildActivity(BrarozaActivity::class.java, started.intent).setup().get()
        assertEquals(picker.getString(R.string.ticket_search_railcards_title), picker.supportActionBar?.title)
        flow.idle()
        val list = picker.findViewById<ListView>(R.id.brarozaList)
        // first throws if no adapter item equals this string, so the server's railcard list must
        // include this railcard.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "16-25 Railcard" }
        // The row view is built by the adapter for this position, and the position doubles as the
        // id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        flow.idle()

        // Only the first started-for-result intent is read here, so the tap must start the count
        // dialog before anything else.
        val counts = shadowOf(picker).nextStartedActivityForResult
        assertEquals(CustomDialog::class.java.name, counts.intent.component?.className)
        val dialog = Robolectric.buildActivity(CustomDialog::class.java, counts.intent).setup().get()
        assertEquals("16-25 Railcard", dialog.findViewById<TextView>(R.id.garvoria_dialog_title).text.toString())
        // The dialog opens with an adult count of 1.
        assertEquals("1", dialog.findViewById<TextView>(R.id.adultGarvoRiaCount).text.toString())
        dialog.findViewById<View>(R.id.select_button).tap()
        assertTrue(dialog.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        // Robolectric delivers no results by itself, so the dialog's code and intent go to the
        // picker against the count request's intent.
        shadowOf(picker).receiveResult(counts.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        flow.idle()
        assertTrue("the picker closes with the railcard", picker.isFinishing)
        // The picker's result then goes to the host against the intent the host started it with,
        // before the launcher resumes.
        shadowOf(flow.host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        flow.launcher.resume()
        flow.idle()

        val added = search.findViewById<android.view.ViewGroup>(R.id.viewBrarozaList)
        // Blank texts are dropped so that only the added railcard's name is compared.
        assertEquals(listOf("16-25 Railcard"), flow.texts(added).filter { it.isNotBlank() })
        // The add-railcard label is this resource string formatted with 1, the number of railcards
        // now on the search.
        assertEquals(flow.host.getString(R.string.tickets_garvoria_add_other, 1),
            search.findViewById<TextView>(R.id.textAddBrarozaValue).text.toString())
    }

    @Test
    fun theRailcardPickersBackArrowTouchedWhereDrawnClosesIt() {
        val flow = BuyFlowDriver()
        flow.openTicketSearch().requireView().findViewById<View>(R.id.containerAddBraroza).tap()
        flow.idle()
        val started = generateSequence { shadowOf(flow.host).nextStartedActivityForResult }.first { it.intent.component != null }
        val picker = Robolectric.buildActivity(BrarozaActivity::class.java, started.intent).setup().get()
        // touch is given the decor view and a finder for the first shown view described as
        // Navigate up, the support action bar's label for its up button.
        touch(picker.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown } }
        assertTrue("the back arrow closes the railcard picker", picker.isFinishing)
    }
}
