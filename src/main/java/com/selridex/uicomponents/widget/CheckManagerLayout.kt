package com.selridex.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout

/**
 * A tappable row with a check mark and a label. The row itself takes the taps (its owner decides
 * what a tap does and sets the mark with [setChecked]); the check mark only shows the state.
 */
class CheckManagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val checkBox = CheckBox(context).apply {
        isClickable = false
        isFocusable = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(checkBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A layout's android:text is the row's label.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply { checkBox.text = getText(0) ?: ""; recycle() }
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    fun isChecked(): Boolean = checkBox.isChecked

    fun setText(text: CharSequence) {
        checkBox.text = text
    }
}
