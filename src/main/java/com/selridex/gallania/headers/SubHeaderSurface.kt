/*
 * A sub-header surface with a header, body text, price text and a slot for Compose price content.
 * Although it extends the surface variant, its initBinding override means only its own layout is
 * inflated, and setupAttributes reads its own attribute set. Price text is set in two steps:
 * setPriceText sets the text and visibility, then setPriceWithColor replaces the text with a
 * coloured, optionally bold span without touching visibility.
 */
package com.selridex.gallania.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat

import app.ui.extensions.bold
import app.ui.extensions.colored
import app.ui.extensions.letAll2
import extensions.resolveThemeAttributeId
import gallania.AttributeIds
import gallania.ColorResources
import gallania.StyledAttributesHelper
import databinding.SubHeaderSurfaceBinding

class SubHeaderSurface @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SubHeaderSingleLineSurface(context, attributeSet, defStyleAttr) {

    private lateinit var binding: SubHeaderSurfaceBinding

    override val headerTextView: TextView
        get() = binding.headerText

    override fun initBinding() {
        binding = SubHeaderSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setupAttributes(attrs: AttributeSet) {
        StyledAttributesHelper.useStyledAttributes(context, attrs, AttributeIds.SubHeaderView) {
            setHeaderTextWithSuffix(getString(AttributeIds.surfaceHeaderText))
            setBodyText(getString(AttributeIds.surfaceBodyText))
            // Runs before setPriceWithColor because only this call shows or hides the price view;
            // the coloured call below then replaces its text.
            setPriceText(getString(AttributeIds.surfacePriceText))
            // When the view's own colour attribute is absent, the colour falls back to the
            // resource id that the theme's price colour attribute resolves to.
            setPriceWithColor(
                getResourceId(
                    AttributeIds.surfacePriceColor,
                    context.resolveThemeAttributeId(ColorResources.priceColorAttr)
                ),
                getString(AttributeIds.surfacePriceText)
            )
        }
    }

    /**
     * Null hides the view but leaves its previous text in place; any non-null string, even an
     * empty one, shows it.
     */
    fun setBodyText(text: String?) {
        binding.bodyText.apply {
            text?.let {
                this.text = it
                this.visibility = VISIBLE
            } ?: kotlin.run {
                this.visibility = View.GONE
            }
        }
    }

    fun setPriceText(text: String?) {
        binding.priceText.apply {
            text?.let {
                this.text = it
                this.visibility = VISIBLE
            } ?: kotlin.run {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * colorResource is a colour resource id, turned into a colour int here; the span text is set
     * as SPANNABLE so the styling is kept. Visibility is not changed, so a view hidden by
     * setPriceText stays hidden.
     */
    fun setPriceWithColor(@ColorRes colorResource: Int?, text: String?, isBold: Boolean = false) {
        letAll2(colorResource, text) { integer, string ->
            colored(ContextCompat.getColor(context, integer), string)
                .let { coloredText ->
                    (if (isBold) bold(coloredText) else coloredText).also {
                        binding.priceText.setText(it, TextView.BufferType.SPANNABLE)
                    }
                }
        }
    }

    fun setHeaderPriceContent(content: @Composable () -> Unit) {
        binding.priceCompose.apply {
            // Set before setContent so the composition is disposed when the view leaves the window
            // or is released from a pooling container such as a RecyclerView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent { content() }
        }
    }
}
