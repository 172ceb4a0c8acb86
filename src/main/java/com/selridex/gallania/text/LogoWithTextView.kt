/*
 * Pairs an image and a text from the PriceDetails layout inside a ConstraintLayout whose default
 * style is LogoWithTextViewStyle. The constructor inflates the layout into itself and then applies
 * XML attributes; the binding is public, so callers can reach the two views directly as well as
 * through the setters.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.selridex.gallania.R
import com.selridex.gallania.databinding.PriceDetailsBinding
import com.selridex.gallania.getStyledAttributes

class LogoWithTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.LogoWithTextViewStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    lateinit var binding: PriceDetailsBinding

    init {
        inflateBinding()
        // Views built without attributes keep whatever image, text and visibility the inflated
        // layout declares.
        if (attributeSet != null) setupAttributes(attributeSet)
    }

    fun inflateBinding() {
        this.binding = PriceDetailsBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setLogo(@DrawableRes int: Int) {
        binding.tocLogo.setImageResource(int)
    }

    fun setText(string: CharSequence) {
        binding.tocText.text = string
    }

    fun setLogoVisibility(show: Boolean) {
        binding.tocLogo.visibility = if (show) VISIBLE else GONE
    }

    fun setTextVisibility(show: Boolean) {
        binding.tocText.visibility = if (show) VISIBLE else GONE
    }

    fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, R.styleable.LogoWithTextView) {
            // A missing text attribute becomes an empty string, a missing logo resolves to 0, and
            // both views default to visible.
            setText(getString(R.styleable.LogoWithTextView_toc_text) ?: "")
            setLogo(getResourceId(R.styleable.LogoWithTextView_toc_logo, 0))
            setLogoVisibility(getBoolean(R.styleable.LogoWithTextView_show_toc_logo, true))
            setTextVisibility(getBoolean(R.styleable.LogoWithTextView_show_toc_text, true))
        }
    }
}
