/*
 * Three spacing steps, 8, 16 and 24 dp, read through a static local that falls back to these
 * defaults.
 */
package compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps composables read through RailTheme.spacing. */
class RailSpacing(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp
)

val LocalRailSpacing = staticCompositionLocalOf { RailSpacing() }

