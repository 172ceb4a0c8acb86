// Stand-in for androidx.compose.material:material (Material 2, not served here): Button with
// ButtonDefaults.buttonColors / elevation, handed on to the served material3 Button. Colours the
// caller leaves out come from the material3 colour scheme, as Material 2 takes them from its own.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default shape is material3's fully rounded button shape, whereas Material 2's Button
 * defaults to MaterialTheme.shapes.small.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = androidx.compose.material3.ButtonDefaults.shape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = colors.backgroundColor,
            contentColor = colors.contentColor,
            disabledContainerColor = colors.disabledBackgroundColor,
            disabledContentColor = colors.disabledContentColor
        ),
        elevation = elevation?.let {
            androidx.compose.material3.ButtonDefaults.buttonElevation(
                defaultElevation = it.defaultElevation,
                pressedElevation = it.pressedElevation,
                focusedElevation = it.focusedElevation,
                hoveredElevation = it.hoveredElevation,
                disabledElevation = it.disabledElevation
            )
        },
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}

/** The colours of a Button, enabled and disabled. */
@Immutable
class ButtonColors internal constructor(
    internal val backgroundColor: Color,
    internal val contentColor: Color,
    internal val disabledBackgroundColor: Color,
    internal val disabledContentColor: Color
)

/** The elevations of a Button in its states. */
@Immutable
class ButtonElevation internal constructor(
    internal val defaultElevation: Dp,
    internal val pressedElevation: Dp,
    internal val disabledElevation: Dp,
    internal val hoveredElevation: Dp,
    internal val focusedElevation: Dp
)

object ButtonDefaults {
    private val ButtonHorizontalPadding = 16.dp
    private val ButtonVerticalPadding = 8.dp

    val ContentPadding = PaddingValues(
        start = ButtonHorizontalPadding,
        top = ButtonVerticalPadding,
        end = ButtonHorizontalPadding,
        bottom = ButtonVerticalPadding
    )

    /**
     * The disabled background here stays translucent onSurface at 12% alpha, whereas Material 2
     * composites that colour over the surface colour and so gets an opaque one.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        contentColor: Color = androidx.compose.material3.contentColorFor(backgroundColor),
        disabledBackgroundColor: Color =
            androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color =
            androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    ): ButtonColors = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun elevation(
        defaultElevation: Dp = 2.dp,
        pressedElevation: Dp = 8.dp,
        disabledElevation: Dp = 0.dp,
        hoveredElevation: Dp = 4.dp,
        focusedElevation: Dp = 4.dp
    ): ButtonElevation =
        ButtonElevation(defaultElevation, pressedElevation, disabledElevation, hoveredElevation, focusedElevation)
}
