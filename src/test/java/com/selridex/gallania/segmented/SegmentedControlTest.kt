/*
 * Builds SegmentedControl with an attribute set of four colours, adds two radio segments, and
 * fires onFinishInflate as inflation would. It then reads each segment's text colour and the fill
 * inside its background.
 */
package com.selridex.gallania.segmented

import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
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
    fun checkedAndUncheckedSegmentsShowTheirOwnTextAndBackgroundColours() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // The four colours are distinct, so a swap between checked and unchecked, or between text
        // and fill, fails an assert.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.checkedTextColor, "#FFFF0000")
            .addAttribute(R.attr.uncheckedTextColor, "#FF0000FF")
            .addAttribute(R.attr.checkedBackgroundColor, "#FF00FF00")
            .addAttribute(R.attr.uncheckedBackgroundColor, "#FFFFFF00")
            .build()
        val control = SegmentedControl(context, attrs)
        repeat(2) { control.addView(RadioButton(context)) }
        // As when the layout is inflated: the segments are styled and the first is checked.
        SegmentedControl::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(control)

        // The first segment is the checked one and the second is unchecked.
        assertEquals(0xFFFF0000.toInt(), (control.getChildAt(0) as RadioButton).currentTextColor)
        assertEquals(0xFF0000FF.toInt(), (control.getChildAt(1) as RadioButton).currentTextColor)
        // The inner (top) layer of each segment's background fills it.
        fun fill(i: Int) = (((control.getChildAt(i).background as RippleDrawable).getDrawable(0).current as LayerDrawable)
            .getDrawable(1) as ShapeDrawable).paint.color
        assertEquals(0xFF00FF00.toInt(), fill(0))
        assertEquals(0xFFFFFF00.toInt(), fill(1))
    }
}
