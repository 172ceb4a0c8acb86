/*
 * Draws a fixed prefix and a suffix around the typed text without adding them to it. Setting
 * prefix widens the left padding so typing starts after it, and onDraw paints both on the first
 * line's baseline, shifted by scrollX.
 */
package com.selridex.myaccount.nectar.mvp

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that shows a fixed [prefix] before what is typed (and a [suffix] after it); neither
 * is part of [getText].
 */
class PrefixSuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    /**
     * Left padding at construction, where the prefix is drawn. The prefix width is added to it, so
     * a 20px prefix over 16px gives 36px padding.
     */
    private val basePaddingStart = paddingLeft

    var prefix: String = ""
        set(value) {
            field = value
            setPadding(basePaddingStart + paint.measureText(value).toInt(), paddingTop, paddingRight, paddingBottom)
            invalidate()
        }

    var suffix: String = ""
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val baseline = getLineBounds(0, null).toFloat()
        if (prefix.isNotEmpty()) {
            canvas.drawText(prefix, (basePaddingStart + scrollX).toFloat(), baseline, paint)
        }
        if (suffix.isNotEmpty()) {
            // Starts where the typed text ends: the padding, which includes the prefix, plus the
            // text's width.
            canvas.drawText(suffix, paddingLeft + paint.measureText(text.toString()) + scrollX, baseline, paint)
        }
    }
}
