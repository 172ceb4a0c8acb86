/*
 * Checks on Robolectric that dragging the first row of the reorder list onto the second swaps the
 * two rows on screen and in the store behind them. The shared helper inflates the reorder layout
 * on a bare activity and wires a ReorderPresentationImp to a ReorderAdapter and a stub controller.
 * The stub's only live callback forwards onPlaceMoved to the test's lambda. The helper then lays
 * the list out, fires ItemTouchCallback.onMove from position 0 to 1 and lays it out again. Each
 * test passes its store's reorder call as that lambda, then checks the stored order and the row
 * texts.
 */
package com.selridex.reorder

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.BasePlace
import com.selridex.app.persistence.Favourite
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.app.persistence.SavedPlace
import com.selridex.app.persistence.SavedPlaceCategory
import com.selridex.app.persistence.SavedPlaces
import com.selridex.reorder.ui.ReorderAdapter
import com.selridex.reorder.ui.ReorderPresentationImp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reordercontract.ReorderController
import reorderui.ItemTouchCallback

/**
 * The reorder screens: a row dragged onto the next one swaps the two on screen and
 * the move reaches the store, as ReorderSavedPlacesActivity and ReorderSavedStopsActivity pass it
 * on (secure storage's saved places, the preferences' favourites).
 */
@RunWith(RobolectricTestRunner::class)
class ReorderTest {

    /**
     * One activity per test instance; the helper replaces its content view with the reorder
     * layout.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows the items on the reorder layout, then drags the first row onto the second. */
    private fun dragFirstOntoSecond(items: List<BasePlace>, onMoved: (Int, Int) -> Unit): RecyclerView {
        activity.setContentView(R.layout.activity_reorder)
        // Only onPlaceMoved does anything, so the drag reaches the store only through the lambda
        // the test passes.
        val controller = object : ReorderController {
            override fun displayPlaces(items: MutableList<Any?>?) = Unit
            override fun onPlaceMoved(fromPosition: Int, toPosition: Int) = onMoved(fromPosition, toPosition)
            override fun close() = Unit
        }
        val adapter = ReorderAdapter()
        val presentation = ReorderPresentationImp(controller, LinearLayoutManager(activity), adapter)
        presentation.init(activity.window.decorView, null)
        presentation.showPlaces(items)
        val list = activity.findViewById<RecyclerView>(R.id.reorderList)!!
        // The list gets an exact 1080x1920 measure and layout so rows are bound and
        // findViewHolderForAdapterPosition finds holders for positions 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Dragging holder 0 onto holder 1 asks for a move from 0 to 1; for Home, Gym, Office the
        // expected order is Gym, Home, Office.
        ItemTouchCallback(adapter).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        // Laying out again rebinds the rows, so rowText reads the order after the move.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun RecyclerView.rowText(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.namePlace)!!.text.toString()

    @Test
    fun draggedSavedPlaceMovesInTheStoredList() {
        val places = SavedPlaces()
        // Each place is built at least 2 ms after the one before it, and all share the first
        // category.
        listOf("Home", "Gym", "Office").forEachIndexed { i, label ->
            places.addSavedPlace(SavedPlace.Builder().label(label).address(FirstGroupLocation("Address $i"))
                .category(SavedPlaceCategory.values()[0]).build().also { Thread.sleep(2) })
        }

        val list = dragFirstOntoSecond(places.savedPlaces) { from, to -> places.reorder(from, to) }

        assertEquals(listOf("Gym", "Home", "Office"), places.savedPlaces.map { it.label })
        assertEquals("Gym", list.rowText(0))
        assertEquals("Home", list.rowText(1))
    }

    @Test
    fun draggedFavouriteStopMovesInThePreferences() {
        val preferences = PreferencesManagerImpl(activity)
        preferences.addFavourite(Favourite("EUS", "favourite_type_rail"))
        preferences.addFavourite(Favourite("1800SB12345", "favourite_type_bus"))

        // Favourites are matched by id: EUS, then the bus stop id, which swap to the bus stop
        // first.
        val list = dragFirstOntoSecond(preferences.favourites) { from, to -> preferences.reorderSavedStops(from, to) }

        assertEquals(listOf("1800SB12345", "EUS"), preferences.favourites.map { it.id })
        assertEquals("1800SB12345", list.rowText(0))
        assertEquals("EUS", list.rowText(1))
    }
}
