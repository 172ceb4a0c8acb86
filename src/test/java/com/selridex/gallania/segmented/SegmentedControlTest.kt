package com.selridex.gallania.segmented

import android.view.ContextThemeWrapper
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SegmentedControlTest {

    @Test
    fun checkedAndUncheckedSegmentsShowTheirOwnTextColours() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.checkedTextColor, "#FFFF0000")
            .addAttribute(R.attr.uncheckedTextColor, "#FF0000FF")
            .build()
        val control = SegmentedControl(context, attrs)
        repeat(2) { control.addView(RadioButton(context)) }
        // As when the layout is inflated: the segments are styled and the first is checked.
        SegmentedControl::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(control)

        assertEquals(0xFFFF0000.toInt(), (control.getChildAt(0) as RadioButton).currentTextColor)
        assertEquals(0xFF0000FF.toInt(), (control.getChildAt(1) as RadioButton).currentTextColor)
    }
}
