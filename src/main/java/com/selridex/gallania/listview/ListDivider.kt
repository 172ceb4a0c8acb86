/*
 * Draws a horizontal list divider whose background drawable and height follow one of four styles.
 * Construction inflates the layout into this view. When XML attributes are present, it then reads
 * an integer style, maps it to a DividerStyle and applies it. setDividerStyle does nothing while
 * the binding is null, so inflateBinding must run before any style is set.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import g8.AttributeIds
import g8.DividerDimenIds
import g8.DividerDrawableIds
import g8.getStyledAttributes
import o8.ListDividerBinding
import y7.DimenResIds

open class ListDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ListDividerBinding? = null

    /**
     * Each style carries the integer stored by the dividerStyle XML attribute, and styleFromValue
     * matches on that integer.
     */
    enum class DividerStyle(private val value: Int) {
        NORMAL(0),
        NARROW(1),
        THICK(2),
        EXTRA_THICK(3);

        fun getValue() = value
    }

    /**
     * Scans the styles in order for a matching value. For example, 2 returns THICK, while an
     * unmatched integer such as 7 falls back to NORMAL.
     */
    fun styleFromValue(value: Int): DividerStyle {
        DividerStyle.values().forEach {
            if (value == it.getValue()) {
                return it
            }
        }
        return DividerStyle.NORMAL
    }

    open fun setDividerStyle(dividerStyle: DividerStyle) {
        binding?.run {
            // Background
            divider.setBackgroundResource(
                when (dividerStyle) {
                    DividerStyle.EXTRA_THICK -> DividerDrawableIds.dividerExtraThick
                    DividerStyle.THICK -> DividerDrawableIds.dividerThick
                    DividerStyle.NARROW -> DividerDrawableIds.dividerNarrow
                    else -> DividerDrawableIds.dividerNormal
                }
            )

            // Height
            divider.layoutParams.height = resources.getDimensionPixelSize(
                when (dividerStyle) {
                    // NARROW falls through to the default height shared with NORMAL, so only THICK
                    // and EXTRA_THICK change the size. EXTRA_THICK reads its dimension from a
                    // different resource set than the others.
                    DividerStyle.EXTRA_THICK -> DimenResIds.dividerExtraThickHeight
                    DividerStyle.THICK -> DividerDimenIds.dividerThickHeight
                    else -> DividerDimenIds.dividerHeight
                }
            )
        }
    }

    open fun inflateBinding() {
        binding = ListDividerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The open inflateBinding and setupAttributes are called here, so a subclass override runs
     * before that subclass's own property initializers and constructor body.
     */
    init {
        inflateBinding()
        attrs?.let {
            setupAttributes(it)
        }
    }

    open fun setupAttributes(attributes: AttributeSet) {
        getStyledAttributes(context, attributes, AttributeIds.listDividerView
        ) {
            // An absent attribute yields NORMAL's value 0.
            setDividerStyle(styleFromValue(getInt(AttributeIds.dividerStyle, DividerStyle.NORMAL.getValue())))
        }
    }
}
