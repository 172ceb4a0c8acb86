/*
 * Names the theme attribute that colours segment text: the primary colour.
 */
package themes

import com.avantiwestcoast.R

object ColorAttrs {
    val segmentTextColor = R.attr.colorPrimary
}
