/*
 * Draws a tag label whose text and background colors come from XML attributes or theme-resolved
 * resources, and whose outline is a four-sided shape with a slanted left edge. Construction
 * inflates the binding, then reads the text, text color and background from attributes. Whenever
 * the view's size changes, a new outline provider is built for the new width and height, so the
 * outline follows the current bounds.
 */
package com.selridex.gallania.text

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import theme.resolveThemeAttributeId
import design.AttributeIds
import design.ColorResources
import design.DefaultValues
import design.getStyledAttributes
import databinding.TagTextBinding

class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.defaultStyleRes
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: TagTextBinding

    init {
        inflateBinding()

        if (attrs != null) {
            setupAttributes(attrs)
        }
    }

    fun inflateBinding() {
        binding = TagTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The argument goes through context.getColor, so it must be a color resource id. The resulting
     * color tints the tag background and also fills the text view's background, so both match.
     */
    fun setTagBackgroundColor(colorInt: Int) {
        val color = context.getColor(colorInt)
        ViewCompat.setBackgroundTintList(binding.tagBackground, ColorStateList.valueOf(color))
        binding.tagText.setBackgroundColor(color)
    }

    /**
     * Zero and null count as no color given, so the current text color is kept and no resource
     * lookup is made.
     */
    fun setTextColor(colorInt: Int?) {
        if (colorInt != 0 && colorInt != null) {
            binding.tagText.setTextColor(context.getColor(colorInt))
        }
    }

    /**
     * A new provider is built on each size change because it captures width and height when it is
     * constructed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        outlineProvider = TagOutlineProvider(w, h)
    }

    fun setText(string: CharSequence) {
        binding.tagText.text = string
    }

    fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, AttributeIds.tagTextViewAttrs) {
            this@TagTextView.setText(getString(AttributeIds.text).orEmpty())
            // If the attribute is absent, the fallback is the resource that the theme resolves for
            // the tag text color attribute.
            this@TagTextView.setTextColor(
                getResourceId(
                    AttributeIds.textColor,
                    this@TagTextView.context.resolveThemeAttributeId(ColorResources.tagTextColor)
                )
            )
            this@TagTextView.setTagBackgroundColor(
                getResourceId(
                    AttributeIds.tagBackground,
                    this@TagTextView.context.resolveThemeAttributeId(ColorResources.tagBackground)
                )
            )
        }
    }

    @TargetApi(21)
    inner class TagOutlineProvider(private val width: Int, private val height: Int) :
        ViewOutlineProvider() {
        // Tag shape: left edge slants from the top-left inset down to the bottom.
        override fun getOutline(view: View?, outline: Outline) {
            // With a density of 2, the path runs from (6,0) to (w,0) to (w,h) to (22,h) and back
            // to (6,0). The bottom-left point therefore sits 8 dp further right than the top-left
            // one.
            val diagonalLength = 11f.dpToPx()
            val path = Path()
            path.moveTo(3.dpToPxInt(), 0.dpToPxInt())
            path.lineTo(width.toFloat(), 0.dpToPxInt())
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(diagonalLength, height.toFloat())
            path.lineTo(3.dpToPxInt(), 0.dpToPxInt())
            outline.setConvexPath(path)
        }

        /**
         * Both helpers multiply by the display density. The Int variant returns Float because Path
         * coordinates are floats.
         */
        private fun Float.dpToPx(): Float {
            return this * context.resources.displayMetrics.density
        }

        private fun Int.dpToPxInt(): Float {
            return this * context.resources.displayMetrics.density
        }
    }
}
