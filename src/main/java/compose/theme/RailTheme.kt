/*
 * Gives composables one entry point to the theme's colors, dimensions, shapes, typography and
 * spacing, each read from its composition local, so values follow the nearest enclosing provider.
 */
package compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object RailTheme {
    val colors: RailColors
        /**
         * ReadOnlyComposable fits because each getter only reads a local and emits nothing.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalRailColors.current

    val dimensions: RailDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalRailDimensions.current

    val shapes: RailShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalRailShapes.current

    val typography: RailTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalRailTypography.current

    val spacing: RailSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalRailSpacing.current
}
