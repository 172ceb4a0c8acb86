/*
 * Gives clicks a ripple whose color and alpha come from Compose's default ripple rules, fed with
 * the current content color and whether the theme's colors are light.
 */
package compose.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

/**
 * Theme for Ripple on clicks.
 */
object RailRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(
            LocalContentColor.current,
            RailTheme.colors.isLight
        )
    
    @Composable
    override fun rippleAlpha() =
        RippleTheme.defaultRippleAlpha(
            LocalContentColor.current,
            RailTheme.colors.isLight
        )
}
