/*
 * Provides a base highlight colour paired with a copy of it at 0.4 alpha.
 */
package theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

private val highlightColor = Color(0xFF4286F4)

val dimmedHighlight = HighlightColors(
    highlightColor,
    highlightColor.copy(alpha = 0.4f),
)

/**
 * Composables read dimmedHighlight unless an ancestor provides another value.
 */
val localHighlight = compositionLocalOf { dimmedHighlight }
