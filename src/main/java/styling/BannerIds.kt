/*
 * Holds the styleable arrays and attribute indexes that the large and promo banners read. A
 * Context helper reads one styleable from an AttributeSet and always recycles the resulting
 * TypedArray.
 */
package styling

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the large and promo banners read. */
object AttributeIds {
    val largeBanner = R.styleable.LargeBanner
    val HEADER_TEXT_KEY = R.styleable.LargeBanner_largeBannerHeaderText
    val BODY_TEXT_KEY = R.styleable.LargeBanner_largeBannerBodyText
    val FOOTER_TEXT_KEY = R.styleable.LargeBanner_largeBannerFooterText

    val promoBanner = R.styleable.PromoBanner
    val TITLE_TEXT_KEY = R.styleable.PromoBanner_promoBannerTitleText
    val SUBTITLE_TEXT_KEY = R.styleable.PromoBanner_promoBannerSubtitleText
    val SUBTITLE_VISIBLE = R.styleable.PromoBanner_promoBannerSubtitleHidden
    val ACTION_TEXT_KEY = R.styleable.PromoBanner_promoBannerActionText
    val ICON_END_KEY = R.styleable.PromoBanner_promoBannerIconEnd
}

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    // With no default style attribute or resource, values come only from the attribute set and the
    // theme.
    val typedArray = obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        // This sits in finally so the array is recycled even when block throws; block must not
        // keep the array after it returns.
        typedArray.recycle()
    }
}
