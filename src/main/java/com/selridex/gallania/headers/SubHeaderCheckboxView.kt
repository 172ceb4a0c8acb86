/*
 * A single-line sub-header that adds body text, right-aligned header and body text and a check
 * icon, and implements Checkable. The base constructor calls the overridden initBinding, which
 * inflates this class's own layout and wires a tap on the clickable area to toggle. It then calls
 * setupAttributes, which fills the texts, checked state and enabled state from XML. setChecked
 * swaps the icon drawable and notifies the listener. setOnCheckedChangeListener and setEnabled
 * both change the clickable area's visibility, so whichever is called later wins.
 */
package com.selridex.gallania.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import gallania.AttributeIds
import gallania.DividerDrawableIds
import gallania.StyledAttributesHelper
import databinding.SubHeaderCheckboxBinding

/**
 * Note: Because this view has a custom layout, the other public methods from [SubHeaderSingleLine] will affect element layout
 * within the child header text element.
 */
class SubHeaderCheckboxView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SubHeaderSingleLine(context, attributeSet, defStyleAttr), Checkable {

    /**
     * Assigned in initBinding, which runs from the superclass constructor, so it is ready before
     * setupAttributes reads it.
     */
    private lateinit var binding: SubHeaderCheckboxBinding
    /**
     * Backing state for Checkable; setChecked compares against it, so repeated calls with the same
     * value do nothing.
     */
    private var isChecked = false
    private var listener: OnCheckedChangeListener? = null

    /**
     * The header lives in this class's layout; because initBinding is overridden the base layout
     * is never inflated, so the base getter cannot be used here.
     */
    override val headerTextView: TextView
        get() = binding.headerText

    override fun initBinding() {
        binding = SubHeaderCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
        // Every tap goes through toggle and setChecked, so taps also update the icon and notify
        // the listener.
        clickable.setOnClickListener { toggle() }
    }

    override fun setupAttributes(attrs: AttributeSet) {
        StyledAttributesHelper.useStyledAttributes(context, attrs, AttributeIds.SubHeaderCheckboxView) {
            setHeaderTextWithSuffix(getString(AttributeIds.checkboxHeaderText))
            setBodyText(getString(AttributeIds.checkboxBodyText))
            setHeaderTextRight(getString(AttributeIds.checkboxHeaderTextRight))
            setBodyTextRight(getString(AttributeIds.checkboxBodyTextRight))
            // Goes through setChecked, so the icon drawable is only set here when the attribute is
            // true, since the state starts false.
            setChecked(getBoolean(AttributeIds.checkboxChecked, false))
            // Assigning isEnabled calls the override below, which also makes the clickable area
            // visible.
            isEnabled = getBoolean(AttributeIds.checkboxEnabled, true)
        }
    }

    fun setBodyText(text: CharSequence?) {
        binding.bodyText.apply {
            this.text = text
            // Only null hides the view; an empty string keeps it visible with no text.
            this.visibility = if (text == null) HIDDEN else VISIBLE
        }
    }

    fun setBodyTextRight(text: CharSequence?) {
        binding.bodyTextRight.apply {
            this.text = text
            this.visibility = if (text == null) HIDDEN else VISIBLE
        }
    }

    fun setHeaderTextRight(text: CharSequence?) {
        binding.headerTextRight.apply {
            this.text = text
            this.visibility = if (text == null) HIDDEN else VISIBLE
        }
    }

    /**
     * Only a real change updates the icon and calls the listener; calling true then true again
     * notifies once.
     */
    override fun setChecked(checked: Boolean) {
        if (isChecked != checked) {
            isChecked = checked
            binding.checkIcon.apply {
                this.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (isChecked) DividerDrawableIds.checkboxChecked else DividerDrawableIds.checkboxUnchecked,
                        context.theme
                    )
                )
            }
            // The listener runs after the field and icon are updated, so isChecked read inside the
            // callback already returns the new value.
            listener?.onCheckedChanged(this, checked)
        }
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * Does not call super.setEnabled, so only the clickable area and the checkbox child follow the
     * flag; the clickable area is made visible even when no listener is set.
     */
    override fun setEnabled(enabled: Boolean) {
        clickable.isEnabled = enabled
        clickable.visibility = View.VISIBLE
        binding.checkbox.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        // Without a listener the clickable area is gone and taps do not toggle; a later setEnabled
        // call makes it visible again.
        clickable.visibility = if (listener == null) HIDDEN else VISIBLE
    }

    private val clickable: View
        get() = binding.clickable

    companion object {
        /**
         * GONE, so hidden texts take no space in the layout.
         */
        private const val HIDDEN = View.GONE

        interface OnCheckedChangeListener {
            fun onCheckedChanged(view: SubHeaderCheckboxView, isChecked: Boolean)
        }
    }
}
