/*
 * Checks MoreSectionsAdapter against the menu inflated from R.menu.more_sections_menu. shownList
 * inflates that menu under the app theme, gives the adapter a listener that records each section
 * it opens, and lays out the adapter's rows in a 1080x1920 list. One test clicks every laid-out
 * row and expects titles and opened sections in menu order. The other sets the items again before
 * clicking and expects nothing to open.
 */
package com.selridex.main.tabs.more.ui

import android.content.Context
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The More menu: its sections come from R.menu.more_sections_menu and a tapped row opens
 * the section its menu id names.
 */
@RunWith(RobolectricTestRunner::class)
class MoreSectionsAdapterTest {

    /**
     * Filled only by the listener; JUnit builds a fresh test instance per test, so each test
     * starts with an empty list.
     */
    private val opened = mutableListOf<String>()
    private val adapter = MoreSectionsAdapter()

    /** The menu's rows, laid out in a list whose taps are recorded in [opened]. */
    private fun shownList(): Pair<List<MenuItem>, RecyclerView> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The theme is set before inflating so the rows' themed attributes resolve.
        context.setTheme(R.style.AppTheme)
        val menu = MenuBuilder(context)
        MenuInflater(context).inflate(R.menu.more_sections_menu, menu)
        adapter.setListener(object : MoreSectionsAdapter.MenuActionListener {
            override fun onCarParkingClick() { opened += "car parking" }
            override fun onInfoClick() { opened += "info" }
            override fun onSettingsClick() { opened += "settings" }
        })
        val items = (0 until menu.size()).map<Int, MenuItem> { menu.getItem(it) }
        // The items are passed in inflated order, which the first test expects the rows to keep.
        adapter.setItems(items)

        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // The RecyclerView creates and binds child views only once it is measured and laid out, so
        // the rows exist only after these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return items to list
    }

    @Test
    fun eachRowOpensItsSection() {
        val list = shownList().second

        // Child order matches adapter order here because the list is laid out from the top with
        // nothing scrolled.
        val titles = (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            row.performClick()
            row.findViewById<TextView>(R.id.title)!!.text.toString()
        }

        assertEquals(listOf("Info", "Settings", "Car parking"), titles)
        // Each click must have called exactly one listener method, matching the clicked row's
        // title.
        assertEquals(listOf("info", "settings", "car parking"), opened)
    }

    @Test
    fun aRowTappedWhileTheListRefreshesOpensNothing() {
        val (items, list) = shownList()

        // A row is tapped after the items are set again, before the list lays them out anew.
        adapter.setItems(items)
        // The first child still holds its binding from the earlier layout; clicking it must not
        // reach any listener method.
        list.getChildAt(0).performClick()

        assertEquals(emptyList<String>(), opened)
    }
}
