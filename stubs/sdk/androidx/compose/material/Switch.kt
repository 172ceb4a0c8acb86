// Stand-in for androidx.compose.material:material (Material 2, not served here): Switch and
// SwitchDefaults.colors, handed on to the served material3 Switch.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Draws a material3 Switch with the given thumb and track colours. The default checked thumb is
 * colorScheme.secondary, where Material 2 uses secondaryVariant. Disabled colours aren't passed
 * on, so material3's defaults apply to a disabled switch.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors()
) {
    androidx.compose.material3.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material3.SwitchDefaults.colors(
            checkedThumbColor = colors.checkedThumbColor,
            checkedTrackColor = colors.checkedTrackColor,
            uncheckedThumbColor = colors.uncheckedThumbColor,
            uncheckedTrackColor = colors.uncheckedTrackColor
        ),
        interactionSource = interactionSource
    )
}

/** The colours of a Switch. */
@Immutable
class SwitchColors internal constructor(
    internal val checkedThumbColor: Color,
    internal val checkedTrackColor: Color,
    internal val uncheckedThumbColor: Color,
    internal val uncheckedTrackColor: Color
)

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.secondary,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        uncheckedTrackColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        uncheckedTrackAlpha: Float = 0.38f
    ): SwitchColors = SwitchColors(
        checkedThumbColor,
        checkedTrackColor.copy(alpha = checkedTrackColor.alpha * checkedTrackAlpha),
        uncheckedThumbColor,
        uncheckedTrackColor.copy(alpha = uncheckedTrackColor.alpha * uncheckedTrackAlpha)
    )
}
