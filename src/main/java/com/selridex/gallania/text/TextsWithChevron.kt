/*
 * Lays out a title, an optional subtitle and a chevron icon directly inside this ConstraintLayout.
 * Text, visibility, strike-through and chevron size are all settable from XML or code.
 * Construction inflates the layout, then applies attributes only when an attribute set is
 * supplied. The attribute defaults hide the subtitle, leave it unstruck and show the chevron at
 * the size given by a dimension resource.
 */
package com.selridex.gallania.text

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import design.AttributeIds
import design.DefaultValues
import design.DividerDimenIds
import design.getStyledAttributes
import databinding.ServiceHeaderBinding

class TextsWithChevron @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.defaultStyleRes
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: ServiceHeaderBinding

    init {
        inflateBinding()

        attrs?.let { setupAttributes(it) }
    }

    /**
     * Sets or clears only the strike-through bit and leaves the other paint flags intact. For
     * example, flags 0x1 become 0x11 when true and return to 0x1 when false.
     */
    fun setStrikeThrough(strikeThrough: Boolean) {
        binding.subtitle.apply {
            paintFlags =
                if (strikeThrough) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Width and height both take the given pixel value, which keeps the icon square. requestLayout
     * is needed because editing the existing layout params in place does not by itself start a new
     * layout pass.
     */
    fun setChevronSize(height: Int) {
        binding.chevronIcon.apply {
            val layoutParames = this.layoutParams
            layoutParames.height = height
            layoutParames.width = height
            requestLayout()
        }
    }

    fun setChevronVisibility(visible: Boolean) {
        binding.chevronIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubTitleVisibility(visible: Boolean) {
        binding.subtitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleVisibility(visible: Boolean) {
        binding.title.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The two-argument inflate is the form view binding generates for a merge root. It adds the
     * layout's children straight into this ConstraintLayout with no wrapper view.
     */
    fun inflateBinding() {
        binding = ServiceHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setSubTitle(string: CharSequence) {
        binding.subtitle.text = string
    }

    fun setTitle(string: CharSequence) {
        binding.title.text = string
    }

    fun setupAttributes(
        attributes: AttributeSet
    ) {
        context.getStyledAttributes(
            attributes,
            AttributeIds.textsWithChevronAttrs
        ) {
            // A missing title or subtitle attribute becomes empty text rather than null.
            setTitle(getString(AttributeIds.title).orEmpty())
            setSubTitle(getString(AttributeIds.subTitle).orEmpty())
            setSubTitleVisibility(getBoolean(AttributeIds.subTitleVisible, false))
            setStrikeThrough(getBoolean(AttributeIds.strikeThrough, false))
            setChevronSize(
                getDimensionPixelSize(
                    AttributeIds.chevronSize,
                    context.resources.getDimensionPixelSize(DividerDimenIds.chevronSize)
                )
            )
            setChevronVisibility(getBoolean(AttributeIds.chevronVisible, true))
        }
    }
}
