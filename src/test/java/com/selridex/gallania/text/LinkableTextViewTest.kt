/*
 * Checks how LinkableTextView joins mainText and actionText into one spanned text, bolds the
 * action part, and becomes clickable once its texts are set.
 */
package com.selridex.gallania.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkableTextViewTest {

    private fun view() = LinkableTextView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun joinsMainAndActionTextWithTheActionInBold() {
        val view = view()
        // No text has been set yet, so the view starts unclickable.
        assertFalse(view.isClickable)

        view.mainText = "Read the"
        view.actionText = "terms"

        val text = view.textView.text as Spanned
        assertEquals("Read the terms", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // "Read the " is 9 characters including the joining space, and "terms" adds 5, so the bold
        // span covers 9 to 14.
        assertEquals(9, text.getSpanStart(bold))
        assertEquals(14, text.getSpanEnd(bold))
        assertTrue(view.isClickable)
    }

    @Test
    fun emptyActionTextAddsNoSpacerButStillMakesTheViewClickable() {
        val view = view()
        view.mainText = "Only text"
        view.actionText = ""

        // An empty action adds no joining space, so the text is exactly the main text.
        assertEquals("Only text", view.textView.text.toString())
        assertTrue(view.isClickable)
    }
}
