// Stand-in for androidx.compose.material:material (Material 2, not served here): RadioButton and
// RadioButtonDefaults.colors, handed on to the served material3 RadioButton.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = RadioButtonDefaults.colors()
) {
    androidx.compose.material3.RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material3.RadioButtonDefaults.colors(
            selectedColor = colors.selectedColor,
            unselectedColor = colors.unselectedColor,
            disabledSelectedColor = colors.disabledColor,
            disabledUnselectedColor = colors.disabledColor
        ),
        interactionSource = interactionSource
    )
}

/** The colours of a RadioButton. */
@Immutable
class RadioButtonColors internal constructor(
    internal val selectedColor: Color,
    internal val unselectedColor: Color,
    internal val disabledColor: Color
)

object RadioButtonDefaults {
    /**
     * Defaults read the material3 colour scheme here; the library reads the Material 2 theme's
     * colours, with ContentAlpha giving the unselected and disabled alphas.
     */
    @Composable
    fun colors(
        selectedColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.secondary,
        unselectedColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        disabledColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    ): RadioButtonColors = RadioButtonColors(selectedColor, unselectedColor, disabledColor)
}
