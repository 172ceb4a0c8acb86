/*
 * Defines the colour set the theme provides to composables, with a light-palette default for every
 * slot, so RailColors() alone is a complete palette; another palette is built by passing other
 * values, with isLight set to match.
 */
package compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours the composables read through RailTheme.colors; the defaults are the light palette. */
class RailColors(
    val primary: Color = Color(0xFF00304A),
    val onPrimary: Color = Color.White,
    val accent: Color = Color(0xFF00A6A6),
    val action: Color = Color(0xFF0064A8),
    val background: Color = Color.White,
    val contentBackground: Color = Color(0xFFF4F4F4),
    val headerBackground: Color = Color(0xFFE8EEF2),
    val text: Color = Color(0xFF212121),
    val textPrimary: Color = Color(0xFF212121),
    val textSecondary: Color = Color(0xFF616161),
    val primaryText: Color = Color(0xFF212121),
    val secondaryText: Color = Color(0xFF616161),
    val textLink: Color = Color(0xFF0064A8),
    val error: Color = Color(0xFFB00020),
    val cursor: Color = Color(0xFF0064A8),
    val selectionControl: Color = Color(0xFF00A6A6),
    val radioButton: Color = Color(0xFF00A6A6),
    val interactiveDefault: Color = Color(0xFF00304A),
    val onInteractiveDefault: Color = Color.White,
    val interactiveBackground: Color = Color.White,
    val contentColor: Color = Color(0xFF212121),
    val isLight: Boolean = true
)

/**
 * Being static, a change to the provided value recomposes the whole subtree under its provider,
 * not only the readers. With no provider above, the defaults apply. LocalColors is this same
 * object, so providing either one sets both.
 */
val LocalRailColors = staticCompositionLocalOf { RailColors() }

/** The same colours under the name the refund screens read them by. */
val LocalColors = LocalRailColors
