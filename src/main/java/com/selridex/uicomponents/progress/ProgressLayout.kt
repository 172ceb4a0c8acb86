/*
 * A clickable overlay that covers content with a translucent background, an indeterminate progress
 * bar and an optional message. All setup happens in init from styled attributes: progress tint,
 * background, message text, color, size and font. In edit mode none of this runs, so the child
 * references stay null and the public setters do nothing.
 */
package com.selridex.uicomponents.progress

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import pq.LayoutIds
import pq.StyleableIds
import pq.ViewIds
import app.ui.progress.setTint

class ProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null in edit mode or when the inflated layout lacks the id.
     */
    private var progressBar: ProgressBar? = null
    private var messageView: TextView? = null
    private var progressColor: Int? = null

    init {
        // Because the overlay is clickable, it consumes touches meant for views beneath it.
        isClickable = true
        isFocusable = true

        if (!isInEditMode) {
            val view = inflate(context, LayoutIds.progressLayout, this)
            progressBar = view?.findViewById(ViewIds.progressBar)
            progressBar?.isIndeterminate = true
            messageView = view?.findViewById(ViewIds.progressText)
            bringToFront()
            // A z of 50 lifts the overlay above siblings at lower elevation. The bar's 60 puts it
            // above the overlay's own children.
            z = 50f
            progressBar?.bringToFront()
            progressBar?.z = 60f

            context.obtainStyledAttributes(attrs, StyleableIds.ProgressLayout).apply {
                // defaultAccentColor is a getter without a backing field, so reading it here works
                // even though it is declared below init.
                progressColor = getColor(StyleableIds.ProgressLayout_progressColor, defaultAccentColor)
                setBackgroundColor(
                    getColor(
                        StyleableIds.ProgressLayout_backgroundColor,
                        Color.parseColor("#80ffffff")
                    )
                )
                // With no outline provider, the elevation from z casts no shadow.
                outlineProvider = null
                getColor(StyleableIds.ProgressLayout_textColor, Color.WHITE).also {
                    // White is also the fallback, so an explicit white attribute leaves the
                    // layout's own text color in place.
                    if (it != Color.WHITE) {
                        setProgressTextColor(it)
                    }
                }
                // A missing or empty text attribute makes setText hide the message view.
                setText(getText(StyleableIds.ProgressLayout_text))
                // -1 marks an absent attribute. A real value is already in pixels, so 24 stays 24
                // px rather than being scaled again.
                getDimension(StyleableIds.ProgressLayout_textSize, -1f).also {
                    if (it != -1f) {
                        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                    }
                }
                messageView?.typeface = loadTypeface(this)
                // Recycled only after loadTypeface, which still reads from this array.
                recycle()
            }

            // Color.WHITE is -1 as an Int, so a white progress color is never applied as a tint.
            progressColor?.let {
                if (it != -1) {
                    progressBar?.setTint(it)
                }
            }
        }
    }

    private val defaultAccentColor: Int
        /**
         * A fresh TypedValue's data is 0, so colorAccent is resolved from the context theme alone.
         * If it is missing, the result is 0.
         */
        @ColorInt get() {
            val typeValue = TypedValue()
            context.obtainStyledAttributes(typeValue.data, intArrayOf(android.R.attr.colorAccent)).apply {
                getColor(0, 0).also { color ->
                    recycle()
                    // recycle runs before the return, because returning leaves the apply block.
                    return color
                }
            }
        }

    /**
     * If getFont throws, the font family attribute is read as a string and passed to
     * Typeface.create. A null name gives the default family.
     */
    private fun loadTypeface(typedArray: TypedArray): Typeface {
        val font = try {
            typedArray.getFont(StyleableIds.ProgressLayout_fontFamily)
        } catch (e: Exception) {
            null
        }
        return font
            ?: Typeface.create(
                typedArray.getString(
                    StyleableIds.ProgressLayout_fontFamily
                ), Typeface.NORMAL
            )
    }

    fun setText(text: CharSequence?) {
        // TextUtils.isEmpty treats null and "" alike, and both hide the message.
        messageView?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        messageView?.text = text
    }

    fun setProgressTextColor(@ColorInt color: Int) {
        messageView?.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        // This setter takes sp units, unlike the pixel size used for the attribute in init.
        messageView?.textSize = size
    }
}
