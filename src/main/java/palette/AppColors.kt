package palette

import androidx.compose.ui.graphics.Color

/** Colours the Compose screens use outside RailTheme's palette. */
object AppColors {
    /** The background of an information banner: a pale blue that keeps dark body text readable. */
    val bannerBackground: Color = Color(0xFFE3EEF8)
}
