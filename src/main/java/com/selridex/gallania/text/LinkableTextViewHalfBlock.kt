/*
 * Shows the same LinkableTextView rendering with a third layout and an attribute set whose names
 * end in half_block. Its inflateBinding replaces the Block version, so only this layout is
 * inflated and neither parent binding is assigned, which is why textView reads this binding.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.extensions.resolveThemeAttributeId
import com.selridex.gallania.R
import com.selridex.gallania.databinding.LinkableTextViewHalfBlockBinding
import com.selridex.gallania.getStyledAttributes
import com.google.android.material.textview.MaterialTextView

class LinkableTextViewHalfBlock @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinkableTextViewBlock(context, attributeSet, defStyleAttr) {

    private lateinit var binding: LinkableTextViewHalfBlockBinding

    override val textView: MaterialTextView get() = binding.text

    override fun inflateBinding() {
        binding = LinkableTextViewHalfBlockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, R.styleable.LinkableTextViewHalfBlock) {
            // Each setter rebuilds the text in the same order as the parents; the action colour
            // falls back to colorTertiaryFixed as in LinkableTextView, not colorPrimary as in the
            // Block parent.
            textSize = getInt(R.styleable.LinkableTextViewHalfBlock_text_size_half_block, 0)
            mainText = getString(R.styleable.LinkableTextViewHalfBlock_main_text_half_block)
            setTextColor(getResourceId(R.styleable.LinkableTextViewHalfBlock_main_text_half_block_color, resolveThemeAttributeId(context, R.attr.colorOnSurface)))
            actionText = getString(R.styleable.LinkableTextViewHalfBlock_action_text_half_block)
            actionIcon = getDrawable(R.styleable.LinkableTextViewHalfBlock_action_icon_half_block)
            setActionColor(getResourceId(R.styleable.LinkableTextViewHalfBlock_action_text_half_block_color, resolveThemeAttributeId(context, R.attr.colorTertiaryFixed)))
            // Value 1 is ImageSpan.ALIGN_BASELINE, the same default as the property.
            actionIconAlignment = getInt(R.styleable.LinkableTextViewHalfBlock_action_icon_alignment, 1)
        }
    }
}
