/*
 * Supplies AlertMessageView with its views from the messaging banner layout and adds a caption, a
 * link button and a choice of horizontal padding. Reading attributes fills the message, caption,
 * link and icon, then always applies full-width padding, so callers wanting inset padding call
 * setLayoutPositioning afterwards. Showing a caption also rewires the message constraint so the
 * message sits below it.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.extensions.ConnectConstraint
import app.ui.extensions.applyConstraintInstruction
import com.selridex.gallania.R
import com.selridex.gallania.databinding.MessagingBannerBinding
import com.selridex.gallania.getStyledAttributes
import com.google.android.material.button.MaterialButton

class MessagingBanner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AlertMessageView(context, attributeSet, defStyleAttr) {

    private lateinit var binding: MessagingBannerBinding

    /**
     * Each value maps to a horizontal padding dimension in setLayoutPositioning.
     */
    enum class LayoutPosition {
        FULL_WIDTH, INSET_WIDTH
    }

    override fun inflateBinding() {
        binding = MessagingBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getContainer(): ConstraintLayout {
        return binding.alertContainer
    }

    override fun getIcon(): ImageView {
        return binding.icon
    }

    override fun getMessage(): TextView {
        return binding.message
    }

    private fun getCaption(): TextView {
        return binding.caption
    }

    private fun getLinkButton(): MaterialButton {
        return binding.linkButton
    }


    override fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, R.styleable.AlertMessageView) {
            setMessageText(getString(R.styleable.AlertMessageView_alertMessage))
            setCaptionText(getString(R.styleable.AlertMessageView_captionText))
            setLinkText(getString(R.styleable.AlertMessageView_linkText))
            setIcon(getResourceId(R.styleable.AlertMessageView_alertIcon, 0))
        }

        setLayoutPositioning(LayoutPosition.FULL_WIDTH)
    }

    fun setLayoutPositioning(layoutPositioning: LayoutPosition) {
        val paddingHorizontal = when (layoutPositioning) {
            LayoutPosition.FULL_WIDTH -> resources.getDimensionPixelSize(R.dimen.divider_6)
            LayoutPosition.INSET_WIDTH -> resources.getDimensionPixelSize(R.dimen.divider_3)
        }

        getContainer().apply {
            // Only start and end padding change; the container's current top and bottom are passed
            // back unchanged.
            setPaddingRelative(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
        }
    }

    override fun setIcon(@DrawableRes iconRes: Int) {
        getIcon().apply {
            // A zero id hides the icon and leaves its previous image in place rather than clearing
            // it.
            if (iconRes != 0) setImageResource(iconRes)
            visibility = if (iconRes == 0) GONE else VISIBLE
        }
    }

    override fun setMessageText(text: CharSequence?) {
        getMessage().text = text
    }

    fun setCaptionText(text: CharSequence?) {
        // A null caption changes nothing, so a caption shown earlier stays visible with its old
        // text and the message stays constrained below it.
        text?.let {
            getCaption().apply {
                this.text = it
                visibility = VISIBLE
            }

            // Connecting the message's top to the caption's bottom places the message under the
            // caption.
            getContainer().applyConstraintInstruction(
                ConnectConstraint(R.id.message, ConstraintSet.TOP, R.id.caption, ConstraintSet.BOTTOM)
            )
        }
    }

    /**
     * The link is only visible if text is passed
     */
    fun setLinkText(text: CharSequence?) {
        getLinkButton().apply {
            // Only null hides the button; an empty string still shows it.
            if (text != null) {
                this.text = text
                visibility = VISIBLE
            } else visibility = GONE
        }
    }

    fun setLinkOnClickListener(listener: OnClickListener?) {
        // The listener goes on the link button, not on the banner itself.
        getLinkButton().setOnClickListener(listener)
    }
}
