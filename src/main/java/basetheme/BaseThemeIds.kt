/*
 * Collects the color and dimension resource ids that segment styling reads by name.
 */
package basetheme

import com.avantiwestcoast.R

object ColorResIds {
    val segmentRipple = R.color.ui_segment_ripple
    val uncheckedSegmentBackground = R.color.ui_unchecked_segment_background
}

object DimenResIds {
    val segmentTextSize = R.dimen.ui_segment_text_size
}
