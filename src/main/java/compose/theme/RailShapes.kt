/*
 * Holds the theme's shapes, defaulting to a DottedShape built from 16dp and rounded corners of 2,
 * 4 and 8dp; small and normal return roundedSmall and roundedMedium.
 */
package compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class RailShapes(
    val dottedLarge: DottedShape = DottedShape(16.dp),
    val roundedSmall: RoundedCornerShape = RoundedCornerShape(2.dp),
    val roundedMedium: RoundedCornerShape = RoundedCornerShape(4.dp),
    private val roundedLarge: RoundedCornerShape = RoundedCornerShape(8.dp)
) {
    // Names the composables read.
    val small: RoundedCornerShape get() = roundedSmall
    val normal: RoundedCornerShape get() = roundedMedium
}
