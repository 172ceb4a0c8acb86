// Stand-in for androidx.compose.material:material (Material 2, not served here): Checkbox and
// CheckboxDefaults.colors, handed on to the served material3 Checkbox.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors()
) {
    androidx.compose.material3.Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material3.CheckboxDefaults.colors(
            checkedColor = colors.checkedColor,
            uncheckedColor = colors.uncheckedColor,
            checkmarkColor = colors.checkmarkColor,
            disabledCheckedColor = colors.disabledColor,
            disabledUncheckedColor = colors.disabledColor,
            disabledIndeterminateColor = colors.disabledIndeterminateColor
        ),
        interactionSource = interactionSource
    )
}

/** The colours of a Checkbox. */
@Immutable
class CheckboxColors internal constructor(
    internal val checkedColor: Color,
    internal val uncheckedColor: Color,
    internal val checkmarkColor: Color,
    internal val disabledColor: Color,
    internal val disabledIndeterminateColor: Color
)

object CheckboxDefaults {
    /**
     * checkedColor defaults to the material3 primary colour, whereas Material 2's Checkbox
     * defaults to its theme's secondary colour.
     */
    @Composable
    fun colors(
        checkedColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        uncheckedColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        checkmarkColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        disabledColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        disabledIndeterminateColor: Color = checkedColor.copy(alpha = 0.38f)
    ): CheckboxColors =
        CheckboxColors(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledIndeterminateColor)
}
