/*
 * Inflates its layout into itself once in init and keeps the five child views. The text setters
 * pass each value through showText, and the two background setters switch the graphic view between
 * an image and a flat colour. setContent and the companion's static setHeaderContent both forward
 * to the instance setHeaderContent; the static one leaves the footnote at its null default.
 */
package com.selridex.gallania.graphicheaders

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R

/**
 * Large header over a background graphic: a headline, a sub-header, a description and a
 * footnote. A null or empty text hides its line.
 */
class PrimaryLargeGraphicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundGraphic: ImageView
    private val headline: TextView
    private val subHeader: TextView
    private val description: TextView
    private val footnote: TextView

    init {
        // attachToRoot true puts the inflated views under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.primary_large_graphic_header, this, true)
        // The !! throws at construction when the layout lacks one of these ids, rather than on
        // first use.
        backgroundGraphic = findViewById<ImageView>(R.id.graphicHeaderBackground)!!
        headline = findViewById<TextView>(R.id.graphicHeaderHeadline)!!
        subHeader = findViewById<TextView>(R.id.graphicHeaderSubHeader)!!
        description = findViewById<TextView>(R.id.graphicHeaderDescription)!!
        footnote = findViewById<TextView>(R.id.graphicHeaderFootnote)!!
    }

    /**
     * Every call sets all four lines, so passing null clears a line that an earlier call showed.
     */
    fun setHeaderContent(
        headlineText: CharSequence?,
        subHeaderText: CharSequence?,
        descriptionText: CharSequence?,
        footnoteText: CharSequence? = null
    ) {
        headline.showText(headlineText)
        subHeader.showText(subHeaderText)
        description.showText(descriptionText)
        footnote.showText(footnoteText)
    }

    fun setContent(
        headlineText: CharSequence?,
        subHeaderText: CharSequence?,
        descriptionText: CharSequence?,
        footnoteText: CharSequence?
    ) = setHeaderContent(headlineText, subHeaderText, descriptionText, footnoteText)

    /** Replaces the graphic with a plain fill of the given colour resource. */
    fun setBackgroundGraphicColor(@ColorRes colorRes: Int) {
        // The image is cleared first so an earlier drawable does not cover the colour, which is
        // drawn as the view's background.
        backgroundGraphic.setImageDrawable(null)
        backgroundGraphic.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBackgroundGraphicDrawable(drawable: Drawable?) {
        // Leaves any colour from setBackgroundGraphicColor in place as the background behind the
        // drawable.
        backgroundGraphic.setImageDrawable(drawable)
    }

    private fun TextView.showText(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun setHeaderContent(
            view: PrimaryLargeGraphicHeader,
            headlineText: CharSequence?,
            subHeaderText: CharSequence?,
            description: CharSequence?
        ) = view.setHeaderContent(headlineText, subHeaderText, description)
    }
}
