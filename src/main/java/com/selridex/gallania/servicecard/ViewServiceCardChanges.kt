/*
 * Hosts an inflated layout whose chip shows a changes label, optional icon and close icon; every
 * setter writes straight to that chip through the binding. At construction, the layout is inflated
 * first and XML attributes are then applied through the same setters. A single caller action is
 * attached to both chip taps and close-icon taps, each wrapped in ClickTracer begin and end calls.
 */
package com.selridex.gallania.servicecard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ServiceCardChangesBinding
import designkit.AttributeIds
import designkit.ColorResources
import designkit.DefaultValues
import designkit.DividerDrawableIds
import designkit.getStyledAttributes
import app.network.requestsize.ClickTracer
import viewutils.resolveThemeAttributeId

class ViewServiceCardChanges @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.serviceCardStyle
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: ServiceCardChangesBinding

    init {
        // The binding must exist before setupAttributes, because each setter it calls writes
        // through the binding.
        initBinding()
        attrs?.let { setupAttributes(it) }
    }

    /**
     * Both the chip body and its close icon run the same action; calling this again replaces both
     * listeners.
     */
    fun setChangesOnClickListener(action: () -> Unit) {
        binding.changesChip.setOnClickListener { view ->
            onChangesClick(action, view)
        }
        binding.changesChip.setOnCloseIconClickListener { view ->
            onCloseIconClick(action, view)
        }
    }

    /**
     * Takes a color resource id, resolved with context.getColor, not a color value;
     * setChangesTextColor works the same way.
     */
    fun setChipIconTint(colorId: Int) {
        binding.changesChip.chipIconTint =
            ColorStateList.valueOf(context.getColor(colorId))
    }

    /**
     * The finally block makes ClickTracer.end run even when the action throws; onCloseIconClick
     * follows the same pattern.
     */
    private fun onChangesClick(action: () -> Unit, view: View) {
        ClickTracer.begin(view)
        try {
            invokeChangesAction(action, view)
        } finally {
            ClickTracer.end()
        }
    }

    private fun onCloseIconClick(action: () -> Unit, view: View) {
        ClickTracer.begin(view)
        try {
            invokeCloseAction(action, view)
        } finally {
            ClickTracer.end()
        }
    }

    private fun invokeChangesAction(action: () -> Unit, view: View) {
        action()
    }

    private fun invokeCloseAction(action: () -> Unit, view: View) {
        action()
    }

    fun initBinding() {
        binding =
            ServiceCardChangesBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setChangesText(string: CharSequence) {
        binding.changesChip.text = string
    }

    fun setChangesTextColor(color: Int) {
        binding.changesChip.setTextColor(context.getColor(color))
    }

    fun setChipContentDescription(description: String) {
        binding.changesChip.contentDescription = description
    }

    fun setChipEnabled(enabled: Boolean) {
        binding.changesChip.isEnabled = enabled
    }

    fun setChipIconDrawableRes(drawableRes: Int) {
        binding.changesChip.setChipIconResource(drawableRes)
    }

    fun setChipIconVisibility(visible: Boolean) {
        binding.changesChip.isChipIconVisible = visible
    }

    fun setCloseIconContentDescription(description: String) {
        binding.changesChip.closeIconContentDescription = description
    }

    /**
     * Defaults when an attribute is absent: empty text, text color and icon tint from resource ids
     * resolved from theme attributes, a fixed default icon, icon hidden, and chip enabled.
     */
    fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, AttributeIds.ServiceCardChanges) {
            setChangesText(getString(AttributeIds.ServiceCardChanges_text) ?: "")
            setChangesTextColor(
                getResourceId(
                    AttributeIds.ServiceCardChanges_textColor,
                    context.resolveThemeAttributeId(ColorResources.changesTextColor)
                )
            )
            setChipIconDrawableRes(
                getResourceId(AttributeIds.ServiceCardChanges_chipIcon, DividerDrawableIds.changesChipIcon)
            )
            setChipIconTint(
                getResourceId(
                    AttributeIds.ServiceCardChanges_chipIconTint,
                    context.resolveThemeAttributeId(ColorResources.changesIconTint)
                )
            )
            setChipIconVisibility(getBoolean(AttributeIds.ServiceCardChanges_chipIconVisible, false))
            setChipEnabled(getBoolean(AttributeIds.ServiceCardChanges_chipEnabled, true))
        }
    }
}
