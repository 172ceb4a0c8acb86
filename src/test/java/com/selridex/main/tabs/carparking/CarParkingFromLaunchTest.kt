/*
 * Drives the More tab from launch to a car park's live occupancy. A MoreTab opens row 2, and the
 * station typed into the entry field must produce a visible results list with a single row.
 * Tapping that row must leave a CarParkInfoFragment on top, and its occupancy view must then fill
 * in with live figures.
 */
package com.selridex.main.tabs.carparking

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.tabs.carparking.info.CarParkInfoFragment
import more.MoreTab
import more.MoreTab.Companion.tapRow
import more.MoreTab.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher: the More tab's Car parking row opens the search, a typed station finds
 * its car park on the backend, and the tapped car park shows its live occupancy.
 */
@RunWith(RobolectricTestRunner::class)
class CarParkingFromLaunchTest {

    @After
    fun tearDown() {
        // startTab is shared static state, so setting it back to -1 keeps this test's tab choice
        // out of the next test.
        BottomBarHostActivity.startTab = -1
    }

    @Test
    fun aSearchedCarParkShowsItsLiveOccupancy() {
        val more = MoreTab()
        val search = more.openRow(2).requireView()
        search.findViewById<EditText>(R.id.entryText).setText("Euston")
        // The results view shows only once the search has answered, so the item count is read
        // after this wait rather than straight after setText.
        waitFor("the search results") { search.findViewById<View>(R.id.results).visibility == View.VISIBLE }
        val results = search.findViewById<RecyclerView>(R.id.resultsList)
        assertEquals(1, results.adapter!!.itemCount)
        results.tapRow(0)

        val info = more.top
        assertTrue(info.toString(), info is CarParkInfoFragment)
        val occupancy = info.requireView().findViewById<View>(R.id.occupancy)
        waitFor("the occupancy") { occupancy.visibility == View.VISIBLE }
        // The total is fixed text, but the free count is live, so only its range is checked: 1 to
        // 179 means the car park is neither empty nor full.
        assertEquals("of 180", occupancy.findViewById<TextView>(R.id.occupancyTotal).text.toString())
        val free = occupancy.findViewById<TextView>(R.id.occupancyCount).text.toString().toInt()
        assertTrue("$free", free in 1 until 180)
    }
}
