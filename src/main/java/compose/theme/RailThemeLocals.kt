/*
 * Static locals for shapes and typography, each defaulting to a new instance.
 */
package compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalRailShapes = staticCompositionLocalOf { RailShapes() }

val LocalRailTypography = staticCompositionLocalOf { RailTypography() }
