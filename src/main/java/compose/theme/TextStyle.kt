/*
 * Fills in a font family only when a style has none, keeping any family it already sets.
 */
package compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

internal fun TextStyle.withDefaultFontFamily(defaultFontFamily: FontFamily): TextStyle {
    return fontFamily?.let { this } ?: copy(fontFamily = defaultFontFamily)
}
