/*
 * Shows a divider label built around a chip, with an optional separate icon and text, all held in
 * one inflated binding. Construction inflates the layout before reading XML attributes, and every
 * setter reaches into that binding, so none of them may run before inflation. A click listener set
 * on this view is forwarded to both the chip body and its close icon. A content description is
 * also copied to the close icon.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import g8.AttributeIds
import g8.getStyledAttributes
import o8.ListDividerChipViewBinding

class ListDividerChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned by inflateBinding in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListDividerChipViewBinding

    fun inflateBinding() {
        binding = ListDividerChipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setChipText(text: CharSequence?) {
        binding.chip.text = text
    }

    /**
     * A null drawable hides the icon with GONE, so it takes no space. A null text likewise hides
     * the text view, which still receives the null.
     */
    fun setIconAndText(drawable: Drawable?, text: String? = null) {
        // Icon
        with(binding.chipIcon) {
            drawable?.let {
                setImageDrawable(it)
                visibility = VISIBLE
            } ?: run {
                visibility = GONE
            }
        }

        // Text
        with(binding.chipText) {
            visibility = if (text != null) VISIBLE else GONE
            setText(text)
        }
    }

    fun setCloseIconContentDescription(description: String) {
        with(binding.chip) {
            closeIconContentDescription = description
        }
    }

    /**
     * A null description leaves both the chip's and the close icon's descriptions unchanged.
     */
    fun setChipContentDescriptionText(description: CharSequence?) {
        description?.let {
            binding.chip.contentDescription = description
            setCloseIconContentDescription(description.toString())
        }
    }

    /**
     * Toggles the chip's own icon, not the separate chipIcon image view driven by setIconAndText.
     */
    fun setChipWarningEnabled(warningEnable: Boolean) {
        binding.chip.setChipIconVisible(warningEnable)
    }

    init {
        inflateBinding()
        attrs?.let {
            setupAttributes(it)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        with(binding.chip) {
            setOnClickListener(l)
            setOnCloseIconClickListener(l)
        }
    }

    fun setupAttributes(attributes: AttributeSet) {
        getStyledAttributes(context, attributes, AttributeIds.listDividerChipView
        ) {
            setChipText(getString(AttributeIds.chipText))
            val chipIcon = getDrawable(AttributeIds.chipIcon)
            // Only the icon is passed, so text defaults to null and the chipText view is hidden.
            // The chipText attribute goes to the chip itself instead.
            setIconAndText(
                chipIcon
            )
            setChipWarningEnabled(
                getBoolean(AttributeIds.chipWarningEnabled, false)
            )
        }
    }
}
