/*
 * Shows a start label and an end label in a ConstraintLayout. The init block calls the open
 * initViews, which inflates the layout and applies the ListSummaryView XML attributes through the
 * label setters. Those setters reach the text views only through the open getters, so a subclass
 * can use another layout by overriding initViews and both getters together.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.ListSummaryBinding
import extensions.resolveThemeAttributeId
import res.AttributeIds
import res.ColorResources
import res.DefaultValues
import res.getStyledAttributes

open class ListSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ListSummaryBinding

    /**
     * Runs during construction, so an override of initViews executes before the subclass's own
     * property initializers.
     */
    init {
        initViews(context, attrs)
    }

    open fun initViews(
        context: Context,
        attrs: AttributeSet?
    ) {
        binding = ListSummaryBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            context.getStyledAttributes(
                it,
                AttributeIds.ListSummaryView
            ) {

                setLabelStartText(getString(AttributeIds.ListSummaryView_listSummaryViewLabelStartText))

                // Color is set before the bold setting below; since setTextAppearance runs
                // afterwards, any text color those styles define replaces this one.
                setLabelStartColor(getResourceId(
                    AttributeIds.ListSummaryView_listSummaryViewLabelStartColor,
                    resolveThemeAttributeId(context, ColorResources.defaultLabelStartColor)
                ))

                setLabelEndText(getString(AttributeIds.ListSummaryView_listSummaryViewLabelEndText))

                setLabelBoldStyleEnabled(getBoolean(
                    AttributeIds.ListSummaryView_listSummaryViewLabelBoldStyleEnabled,
                    false
                ))

            }
        }
    }

    open fun applyTextAppearance() {
        getStartTextView().setTextAppearance(DefaultValues.labelStart)
        getEndTextView().setTextAppearance(DefaultValues.labelEnd)
    }

    /**
     * True gives both labels the same bold style; false reapplies the regular pair through
     * applyTextAppearance, which a subclass may override.
     */
    open fun setLabelBoldStyleEnabled(enabled: Boolean) {
        if (enabled) {
            getStartTextView().setTextAppearance(DefaultValues.boldLabel)
            getEndTextView().setTextAppearance(DefaultValues.boldLabel)
        } else {
            applyTextAppearance()
        }
    }

    /**
     * color is a color resource id, not a color value, and ContextCompat resolves it; null leaves
     * the current color.
     */
    open fun setLabelStartColor(color: Int?) {
        color?.let {
            with(getStartTextView()) {
                setTextColor(
                    ContextCompat.getColor(context, it)
                )
            }
        }
    }

    open fun getEndTextView(): TextView = binding.labelEndText

    open fun getStartTextView(): TextView = binding.labelStartText

    /**
     * Null hides the label with GONE; any other text shows it.
     */
    open fun setLabelStartText(text: String?) {
        with(getStartTextView()) {
            this.text = text
            visibility = if (text != null) View.VISIBLE else View.GONE
        }
    }

    open fun setLabelEndText(text: String?) {
        with(getEndTextView()) {
            this.text = text
            visibility = if (text != null) View.VISIBLE else View.GONE
        }
    }
}
