/*
 * Promo card view with a title, an optional subtitle, action text, an optional end icon, and an
 * action icon tied to click handling. Content is inflated in init, then any XML attributes are
 * applied through the public setters, and the attribute setup relies on those setters' visibility
 * rules.
 */
package com.selridex.gallania.banners

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.PromoBannerBinding
import styling.AttributeIds
import styling.getStyledAttributes

class PromoBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PromoBannerBinding

    init {
        inflateBinding()

        attrs?.apply {
            setupAttributes(this)
        }
    }

    fun inflateBinding() {
        binding = PromoBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTitleText(text: CharSequence?) {
        binding.titleText.text = text
    }

    fun setTitleText(@StringRes id: Int) {
        binding.titleText.text = resources.getText(id)
    }

    /**
     * Hides the subtitle for null or empty text, so clearing the text also removes the space it
     * took up.
     */
    fun setSubtitleText(text: CharSequence?) {
        binding.subtitle.isVisible = !text.isNullOrEmpty()
        binding.subtitle.text = text
    }

    /**
     * A resource id always shows the subtitle, even if the string it names is empty.
     */
    fun setSubtitleText(@StringRes id: Int) {
        binding.subtitle.isVisible = true
        binding.subtitle.text = resources.getText(id)
    }

    fun setSubtitleVisible(isVisible: Boolean) {
        binding.subtitle.isVisible = isVisible
    }

    fun setActionText(text: CharSequence?) {
        binding.actionText.text = text
    }

    fun setActionText(@StringRes id: Int) {
        binding.actionText.text = resources.getText(id)
    }

    /**
     * Null hides the icon but leaves the previous drawable set on the view.
     */
    fun setIconEnd(drawable: Drawable?) {
        if (drawable != null) {
            binding.iconEnd.setImageDrawable(drawable)
            binding.iconEnd.isVisible = true
        } else {
            binding.iconEnd.isVisible = false
        }
    }

    /**
     * View.setOnClickListener makes the view clickable but leaves clickability unchanged for null,
     * so it is also set here; the action icon shows only while a listener is attached.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        super.setOnClickListener(clickListener)

        if (clickListener != null) {
            isClickable = true
            binding.actionIcon.isVisible = true
        } else {
            isClickable = false
            binding.actionIcon.isVisible = false
        }
    }

    fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, AttributeIds.promoBanner) {
            setTitleText(getString(AttributeIds.TITLE_TEXT_KEY))
            // Null or empty attribute text hides the subtitle at this point.
            setSubtitleText(getString(AttributeIds.SUBTITLE_TEXT_KEY))
            // Runs after setSubtitleText and overrides its visibility. The subtitle shows when
            // SUBTITLE_VISIBLE is false and hides when it is true; unset keeps setSubtitleText's choice.
            setSubtitleVisible(!getBoolean(AttributeIds.SUBTITLE_VISIBLE, !binding.subtitle.isVisible))
            setActionText(getString(AttributeIds.ACTION_TEXT_KEY))
            setIconEnd(getDrawable(AttributeIds.ICON_END_KEY))
        }
    }
}
