/*
 * Groups the theme's sizes in dp. Six of the eight default to 8 or 16 dp; wideSpacing is 24 dp and
 * cornerRadius 4 dp.
 */
package compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacings the composables read through RailTheme.dimensions. */
class RailDimensions(
    val spacing: Dp = 8.dp,
    val itemSpacing: Dp = 8.dp,
    val wideSpacing: Dp = 24.dp,
    val contentPadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val headerPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val cornerRadius: Dp = 4.dp
)

/**
 * Without a provider above, reads fall back to these defaults.
 */
val LocalRailDimensions = staticCompositionLocalOf { RailDimensions() }
