package theme

import androidx.compose.ui.graphics.Color

/** A highlight colour and its dimmed form. */
data class HighlightColors(val highlight: Color, val dimmed: Color)
