/*
 * Builds NumberChooser in code, clicks its plus and minus buttons, and checks both its count and
 * its number text.
 */
package com.selridex.app.ui.numberchooser

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberChooserTest {

    @Test
    fun plusAndMinusChangeTheCount() {
        // Built in code with a null attribute set, on a context that carries the app theme.
        val chooser = NumberChooser(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme), null)
        chooser.findViewById<View>(R.id.plusButton).performClick()
        chooser.findViewById<View>(R.id.plusButton).performClick()
        chooser.findViewById<View>(R.id.minusButton).performClick()

        // Two plus clicks and one minus leave a net of one step, which is checked in both the
        // count and the shown text.
        assertEquals(1, chooser.count)
        assertEquals("1", chooser.findViewById<TextView>(R.id.numberView).text.toString())
    }
}
