/*
 * Launches the main host activity and follows one saved place from the dashboard card through two
 * more activities. Each is built by Robolectric from the intent the previous one started for a
 * result. Results are passed back by hand with receiveResult: editor to address search, then
 * address search to host. Robolectric does not deliver results between separately built
 * activities. No scheduler is replaced here, so waitFor polls the search list while idling the
 * main looper until the backend's places appear.
 */
package com.selridex.main.tabs.plan.savedplaces

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dashboard.PlanScreen
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.plan.savedplaces.controller.SavedPlacesActivity
import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the Plan tab's saved places card opens the address search for the home
 * place, a place the backend finds is picked, the place editor saves it, and the card lists it.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesFromLaunchTest {

    @After
    fun tearDown() {
        // Resets the host's static start tab so the next test launches with -1.
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks every 50 ms for up to 20 seconds, idling the looper between checks so work posted to
     * the main thread is delivered. On timeout it fails with the given description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }

    /**
     * Same layout step as the other launch tests: measure, lay out at the measured height, then
     * return the bound holder's view.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeGetsTheAddressFoundAndIsListed() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        val card = dashboard.requireView().findViewById<View>(R.id.savedPlacesCard).findViewById<RecyclerView>(R.id.cardRecyclerView)
        // Row 0 of the saved places card is tapped while it has no address, which starts the
        // address search.
        card.row(0).tap()

        val search = shadowOf(host).nextStartedActivityForResult
        assertEquals(BriteRoActivity::class.java.name, search.intent.component?.className)
        // Built from the exact intent the host started, so it carries the same extras.
        val address = Robolectric.buildActivity(BriteRoActivity::class.java, search.intent).setup().get()
        val toolbar = address.findViewById<Toolbar>(R.id.searchLocationToolbar)
        // The search field is the toolbar's only direct EditText child; single fails if there are
        // none or several.
        val field = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<EditText>().single()
        field.setText("Man")
        val results = address.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        // More than one item is awaited because the place is read at position 1.
        waitFor("the places found") { (results.adapter?.itemCount ?: 0) > 1 }
        val place = results.row(1)
        assertEquals("Manchester Piccadilly", place.findViewById<TextView>(R.id.locationNameTextView).text.toString())
        place.findViewById<View>(R.id.locationLayout).tap()

        val editor = shadowOf(address).nextStartedActivityForResult
        assertEquals(SavedPlacesActivity::class.java.name, editor.intent.component?.className)
        val edit = Robolectric.buildActivity(SavedPlacesActivity::class.java, editor.intent).setup().get()
        // Done in the editor's menu must finish it with a result for the address search.
        shadowOf(edit).clickMenuItem(R.id.action_done)
        assertTrue(edit.isFinishing)
        // The editor's result goes to the address search, which then finishes. Its own result is
        // handed to the host against the original search intent.
        shadowOf(address).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(address.isFinishing)
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(address).resultIntent)
        idle()

        // Now complete, the home place plans a journey to its address instead of opening the search.
        card.row(0).tap()
        idle()
        // null shows no activity was started by the second tap.
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
        assertEquals("Manchester Piccadilly", dashboard.requireView().findViewById<TextView>(R.id.journeyEndLocation).text.toString())
    }
}
