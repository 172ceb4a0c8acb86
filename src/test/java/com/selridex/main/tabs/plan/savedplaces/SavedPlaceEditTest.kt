/*
 * Binds the saved place presentation to the real edit layout in a bare activity. An object
 * implementing SavedPlacesController turns the presentation's calls into writes on a
 * SavedPlace.Builder. open() replaces that builder with one seeded from the place being shown,
 * before the presentation binds. Label and category calls therefore land on top of the place's own
 * values. saveAndFinish only sets a flag, so a test can tell an edit apart from a save.
 */
package com.selridex.main.tabs.plan.savedplaces

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.SavedPlace
import com.selridex.app.persistence.SavedPlaceCategory
import com.selridex.main.tabs.plan.savedplaces.ui.SavedPlacesCategoriesAdapter
import com.selridex.main.tabs.plan.savedplaces.ui.SavedPlacesPresentationImpl
import controllers.SavedPlacesController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The saved place edit screen: the place's label and category land in the builder the screen
 * saves (as SavedPlacesActivity keeps it), the label trimmed, a preset place named by default.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlaceEditTest {

    /**
     * A var, because each open() replaces it; the controller reads the property on every call, so
     * it always writes into the current builder.
     */
    private var builder = SavedPlace.Builder()
    private var saved = false

    private val controller = object : SavedPlacesController {
        override fun setLabel(label: String) { builder.label(label) }
        override fun setCategory(category: SavedPlaceCategory) { builder.category(category) }
        override fun saveAndFinish() { saved = true }
    }

    private fun open(place: SavedPlace): Pair<AppCompatActivity, SavedPlacesPresentationImpl> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(R.style.AppTheme_NoActionBar)
        activity.setContentView(R.layout.activity_saved_place)
        // Seeded before the presentation binds, since showing a preset place already writes its
        // label through the controller, as the second test checks.
        builder = SavedPlace.Builder(place)
        val presentation = SavedPlacesPresentationImpl(activity, controller, LinearLayoutManager(activity), SavedPlacesCategoriesAdapter())
        presentation.bindView(activity.window.decorView, null)
        presentation.showPlace(place)
        return activity to presentation
    }

    @Test
    fun typedLabelIsSavedTrimmedWithTheDefaultCategory() {
        val (activity, _) = open(SavedPlace.Builder().address(FirstGroupLocation("1 High Street")).build())

        // Setting the text alone, with nothing tapped, reaches setLabel; the builder is expected
        // to hold "Gym" trimmed.
        activity.findViewById<EditText>(R.id.savedPlaceLabelView)!!.setText("  Gym  ")

        val place = builder.build()
        assertEquals("Gym", place.label)
        // No category was picked, so the one at the adapter's default index is expected.
        assertEquals(SavedPlaceCategory.values()[SavedPlacesCategoriesAdapter.defaultCategoryIndex], place.category)
        assertEquals("1 High Street", place.address.title)
        // Typing does not trigger saveAndFinish.
        assertFalse(saved)
    }

    @Test
    fun presetPlaceShowsTheDefaultHomeLabel() {
        // A preset place built with the label "Old" and the category at index 1.
        val (activity, _) = open(SavedPlace.Builder().preset(true).label("Old").address(FirstGroupLocation("1 High Street")).category(SavedPlaceCategory.values()[1]).build())

        // Showing the preset replaces "Old" with the default home label string, while the category
        // at index 1 is kept.
        assertEquals(activity.getString(R.string.saved_places_default_home_label), builder.build().label)
        assertEquals(SavedPlaceCategory.values()[1], builder.build().category)
    }
}
