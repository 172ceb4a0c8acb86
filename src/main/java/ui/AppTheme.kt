/*
 * Wraps content so that every composable inside it reads the rail theme's values through the
 * LocalRail composition locals.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import compose.theme.LocalRailColors
import compose.theme.LocalRailDimensions
import compose.theme.LocalRailShapes
import compose.theme.LocalRailSpacing
import compose.theme.LocalRailTypography
import compose.theme.RailColors
import compose.theme.RailDimensions
import compose.theme.RailShapes
import compose.theme.RailSpacing
import compose.theme.RailTypography

/**
 * The app's Compose theme: provides the RailTheme colours, dimensions, shapes, typography and
 * spacing that the composables inside read.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // New default instances are created each time AppTheme recomposes. Content below reads these
    // values unless a nested provider replaces one of them.
    CompositionLocalProvider(
        LocalRailColors provides RailColors(),
        LocalRailDimensions provides RailDimensions(),
        LocalRailShapes provides RailShapes(),
        LocalRailTypography provides RailTypography(),
        LocalRailSpacing provides RailSpacing(),
        content = content
    )
}
