/*
 * Ripple theme that takes both ripple colour and alpha from the current content colour. Both are
 * always computed with the light-theme defaults, whatever the active theme.
 */
package app.refunds.amendment

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import compose.theme.LocalColors

object NeedHelpButtonRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() =
        RippleTheme.defaultRippleColor(LocalColors.current.contentColor, lightTheme = true)

    @Composable
    override fun rippleAlpha() =
        RippleTheme.defaultRippleAlpha(LocalColors.current.contentColor, lightTheme = true)
}
