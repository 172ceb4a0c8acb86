/*
 * Compound banner view that inflates its header, body and footer text layout into itself. When it
 * is built from XML with attributes, it fills the three texts from the largeBanner styled
 * attributes. The text views are read through the binding, so the inflation in init must come
 * before the attribute setup.
 */
package com.selridex.gallania.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import databinding.LargeBannerBinding
import styling.AttributeIds
import styling.getStyledAttributes

class LargeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These getters read the binding on each access and throw if used before inflateBinding has
     * assigned it.
     */
    private val headerTextView: TextView get() = binding.headerText
    private val bodyTextView: TextView get() = binding.bodyText
    private val footerTextView: TextView get() = binding.footerText

    private lateinit var binding: LargeBannerBinding

    init {
        inflateBinding()

        attrs?.apply {
            setupAttributes(this)
        }
    }

    private fun inflateBinding() {
        // Passing true for attachToParent makes the inflated views children of this FrameLayout.
        binding = LargeBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setHeaderText(text: CharSequence?) {
        headerTextView.text = text
    }

    private fun setBodyText(text: String?) {
        bodyTextView.text = text
    }

    private fun setFooterText(text: String?) {
        footerTextView.text = text
    }

    private fun setupAttributes(attrs: AttributeSet) {
        context.getStyledAttributes(attrs, AttributeIds.largeBanner) {
            setHeaderText(getString(AttributeIds.HEADER_TEXT_KEY))
            setBodyText(getString(AttributeIds.BODY_TEXT_KEY))
            setFooterText(getString(AttributeIds.FOOTER_TEXT_KEY))
        }
    }
}
