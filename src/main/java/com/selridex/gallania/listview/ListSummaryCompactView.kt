/*
 * Compact variant of ListSummaryView: it inflates its own ListSummaryCompactBinding and compact
 * text styles, while the parent's label setters reach these views through the overridden getters.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import databinding.ListSummaryCompactBinding
import extensions.resolveThemeAttributeId
import res.AttributeIds
import res.ColorResources
import res.DefaultValues
import res.getStyledAttributes

class ListSummaryCompactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListSummaryView(context, attrs, defStyleAttr) {

    private lateinit var binding: ListSummaryCompactBinding

    /**
     * Runs from the parent's init block, before this class's initializers; binding has no
     * initializer, so the value set here stays. super is not called, so the parent's binding is
     * never inflated and both getters must stay overridden.
     */
    override fun initViews(context: Context, attrs: AttributeSet?) {
        binding = ListSummaryCompactBinding.inflate(LayoutInflater.from(context), this, true)
        // With null attrs nothing is styled and the labels keep the layout's defaults.
        attrs?.let {
            context.getStyledAttributes(
                it,
                AttributeIds.ListSummaryCompactView
            ) {

                setLabelStartText(getString(AttributeIds.ListSummaryCompactView_listSummaryCompactViewLabelStartText))

                setLabelStartColor(getResourceId(
                    AttributeIds.ListSummaryCompactView_listSummaryCompactViewLabelStartColor,
                    resolveThemeAttributeId(context, ColorResources.defaultLabelStartColor)
                ))

                setLabelEndText(getString(AttributeIds.ListSummaryCompactView_listSummaryCompactViewLabelEndText))

                setLabelBoldStyleEnabled(getBoolean(
                    AttributeIds.ListSummaryCompactView_listSummaryCompactViewLabelBoldStyleEnabled,
                    false
                ))
            }
        }
    }

    /**
     * setLabelBoldStyleEnabled(false) calls this to restore the compact, non-bold styles.
     */
    override fun applyTextAppearance() {
        getStartTextView().setTextAppearance(DefaultValues.compactLabelStart)
        getEndTextView().setTextAppearance(DefaultValues.compactLabelEnd)
    }

    override fun getEndTextView(): TextView = binding.labelEndText

    override fun getStartTextView(): TextView = binding.labelStartText
}
