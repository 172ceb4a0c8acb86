/*
 * Shows an empty-list placeholder made of a top title, an image, a bottom title and subtitle,
 * three extra info lines and a button, all taken from one inflated binding. Construction inflates
 * the layout first. When XML attributes are given, it then feeds each styled attribute to its
 * setter. Most text setters hide their view with GONE when the text is null or blank, so the
 * layout collapses around missing content. The top title uses INVISIBLE instead, and the button
 * text is passed on without any check.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import g8.AttributeIds
import g8.getStyledAttributes
import o8.ListEmptyViewBinding

/**
 * attrs and defStyleAttr are kept as public properties and are also passed on to FrameLayout.
 */
open class ListEmptyView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ListEmptyViewBinding

    fun inflateBinding() {
        binding = ListEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each extra info entry is an included layout. The text goes into its inner text view, but
     * visibility is set on the whole container, so everything in it hides together. Text made only
     * of spaces counts as missing.
     */
    fun setExtraInfo1Text(text: String?) {
        with(binding.extraInfo1) {
            this.text.text = text
            with(this.textWithIconContainer) {
                visibility =
                    if (text != null && !text.isBlank()) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }
    }

    fun setExtraInfo2Text(text: String?) {
        with(binding.extraInfo2) {
            this.text.text = text
            with(this.textWithIconContainer) {
                visibility =
                    if (text != null && !text.isBlank()) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }
    }

    fun setExtraInfo3Text(text: String?) {
        with(binding.extraInfo3) {
            this.text.text = text
            with(this.textWithIconContainer) {
                visibility =
                    if (text != null && !text.isBlank()) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }
    }

    fun setSubtitleBottomText(text: String?) {
        with(binding.subtitleBottom) {
            setText(text)
            visibility =
                if (text != null && !text.isBlank()) {
                    VISIBLE
                } else {
                    GONE
                }
        }
    }

    fun setTitleBottomText(text: String?) {
        with(binding.titleBottom) {
            setText(text)
            visibility =
                if (text != null && !text.isBlank()) {
                    VISIBLE
                } else {
                    GONE
                }
        }
    }

    /**
     * When empty, INVISIBLE keeps the top title's space in the layout rather than removing it like
     * the other titles.
     */
    fun setTitleTopText(text: String?) {
        with(binding.titleTop) {
            setText(text)
            visibility =
                if (text != null && !text.isBlank()) {
                    VISIBLE
                } else {
                    INVISIBLE
                }
        }
    }

    fun setButtonText(text: String?) {
        binding.button.setButtonText(text)
    }

    /**
     * A null drawable leaves any image already shown in place, unlike the text setters, which hide
     * their view.
     */
    fun setImage(drawableImage: Drawable?) {
        with(binding.image) {
            drawableImage?.let {
                setImageDrawable(it)
            }
        }
    }

    init {
        inflateBinding()
        attrs?.let {
            setupAttributes(it)
        }
    }

    /**
     * Only the button receives clicks; the rest of this view is not made clickable by this
     * override.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        with(binding.button) {
            setOnClickListener(l)
        }
    }

    fun setupAttributes(attributes: AttributeSet) {
        getStyledAttributes(context, attributes, AttributeIds.listEmptyView
        ) {
            // An attribute read as null hides its view through each setter's null check.
            setTitleTopText(getString(AttributeIds.titleTop))

            val image = getDrawable(AttributeIds.image)
            setImage(image)

            setTitleBottomText(getString(AttributeIds.titleBottom))
            setSubtitleBottomText(getString(AttributeIds.subtitleBottom))
            setExtraInfo1Text(getString(AttributeIds.extraInfo1))
            setExtraInfo2Text(getString(AttributeIds.extraInfo2))
            setExtraInfo3Text(getString(AttributeIds.extraInfo3))
            setButtonText(getString(AttributeIds.buttonText))
        }
    }
}
