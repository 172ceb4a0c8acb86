/*
 * Reuses the LinkableTextView rendering and click handling with its own layout and its own
 * styleable attributes. The base init block calls the overridden inflateBinding and
 * setupAttributes, so this class's binding is filled during the parent constructor and the base
 * binding is never inflated.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.extensions.resolveThemeAttributeId
import com.selridex.gallania.R
import com.selridex.gallania.databinding.LinkableTextViewBlockBinding
import com.selridex.gallania.getStyledAttributes
import com.google.android.material.textview.MaterialTextView

open class LinkableTextViewBlock @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinkableTextView(context, attributeSet, defStyleAttr) {

    private lateinit var binding: LinkableTextViewBlockBinding

    /**
     * Required because the base binding stays uninitialised in this class.
     */
    override val textView: MaterialTextView get() = binding.text

    /**
     * Runs from the base init block before this class's own initialisation; the lateinit field has
     * no initializer, so the assignment is kept.
     */
    override fun inflateBinding() {
        binding = LinkableTextViewBlockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, R.styleable.LinkableTextViewBlock) {
            textSize = getInt(R.styleable.LinkableTextViewBlock_body_size, 0)
            mainText = getString(R.styleable.LinkableTextViewBlock_main_text)
            setTextColor(getResourceId(R.styleable.LinkableTextViewBlock_text_color, resolveThemeAttributeId(context, R.attr.colorOnSurface)))
            actionText = getString(R.styleable.LinkableTextViewBlock_action_text)
            actionIcon = getDrawable(R.styleable.LinkableTextViewBlock_action_icon)
            // The action colour falls back to the theme's colorPrimary, unlike the tertiary
            // default of the parent class.
            setActionColor(getResourceId(R.styleable.LinkableTextViewBlock_action_color, resolveThemeAttributeId(context, R.attr.colorPrimary)))
            actionIconAlignment = getInt(R.styleable.LinkableTextViewBlock_action_icon_alignment, 1)
        }
    }
}
