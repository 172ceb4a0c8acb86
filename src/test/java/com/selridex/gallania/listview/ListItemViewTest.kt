/*
 * Builds ListItemView in code on the app theme and checks two behaviours. First, a radio end
 * action flips on each tap of the clickable overlay and reports every new state. Second, a null
 * line is hidden, and the loading indicator stays visible after the end action is rebuilt.
 */
package com.selridex.gallania.listview

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemViewTest {

    /**
     * A fresh view on each call, so the two tests share no view.
     */
    private fun view() = ListItemView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun radioRowFlipsOnEachTapAndReportsTheNewState() {
        val view = view()
        val reported = mutableListOf<Boolean>()
        view.setActionEnd(ListItemSmallView.ActionType.RADIO)
        view.setOnCheckChangedListener(object : ListItemSmallView.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) { reported += isChecked }
        })

        val clickable = view.findViewById<View>(R.id.clickable)!!
        assertEquals(View.VISIBLE, clickable.visibility)
        // Two taps from unchecked report true and then false, and leave the radio off.
        clickable.performClick()
        clickable.performClick()

        assertEquals(listOf(true, false), reported)
        // The radio is read as the first child of rightContent.
        val radio = view.findViewById<RelativeLayout>(R.id.rightContent)!!.getChildAt(0) as RadioButton
        assertEquals(false, radio.isChecked)
    }

    @Test
    fun nullLineHidesItAndLoadingStillShowsAfterTheActionIsRebuilt() {
        val view = view()
        view.setLine1Text("Line one")
        view.setLine1Text(null)
        val line1 = view.findViewById<TextView>(R.id.line1Text)!!
        assertEquals(View.GONE, line1.visibility)
        // Null hides the line but leaves the earlier text in place.
        assertEquals("Line one", line1.text.toString())

        view.setActionEnd(ListItemSmallView.ActionType.CHEVRON)
        // Loading is set after CHEVRON rebuilt the end action, and must still show the progress
        // bar and its label space.
        view.setLoading(true, null)

        val progress = view.findViewById<ProgressBar>(R.id.progressIndicator)!!
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.labelSpace)!!.visibility)
    }
}
