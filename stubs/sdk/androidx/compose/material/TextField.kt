// Stand-in for androidx.compose.material:material (Material 2, not served here): the filled
// TextField over a TextFieldValue and TextFieldDefaults.textFieldColors, handed on to the served
// material3 TextField.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Draws a material3 TextField from only the seven TextFieldColors values. Label, placeholder, icon
 * and disabled-indicator colours aren't passed on, so they take material3's defaults, whereas
 * Material 2's textFieldColors accepts each of them as a parameter.
 */
@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = androidx.compose.material3.LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        colors = androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = colors.textColor,
            unfocusedTextColor = colors.textColor,
            disabledTextColor = colors.disabledTextColor,
            errorTextColor = colors.textColor,
            focusedContainerColor = colors.backgroundColor,
            unfocusedContainerColor = colors.backgroundColor,
            disabledContainerColor = colors.backgroundColor,
            errorContainerColor = colors.backgroundColor,
            cursorColor = colors.cursorColor,
            errorCursorColor = colors.errorColor,
            focusedIndicatorColor = colors.focusedIndicatorColor,
            unfocusedIndicatorColor = colors.unfocusedIndicatorColor,
            errorIndicatorColor = colors.errorColor
        )
    )
}

/** The colours of a TextField. */
@Immutable
class TextFieldColors internal constructor(
    internal val textColor: Color,
    internal val disabledTextColor: Color,
    internal val backgroundColor: Color,
    internal val cursorColor: Color,
    internal val errorColor: Color,
    internal val focusedIndicatorColor: Color,
    internal val unfocusedIndicatorColor: Color
)

object TextFieldDefaults {
    /**
     * The default textColor takes no LocalContentAlpha, unlike Material 2. errorCursorColor also
     * colours the error indicator, which Material 2 sets separately through errorIndicatorColor.
     */
    @Composable
    fun textFieldColors(
        textColor: Color = LocalContentColor.current,
        disabledTextColor: Color = textColor.copy(alpha = 0.38f),
        backgroundColor: Color =
            androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        cursorColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        errorCursorColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.error,
        focusedIndicatorColor: Color =
            androidx.compose.material3.MaterialTheme.colorScheme.primary.copy(alpha = 0.87f),
        unfocusedIndicatorColor: Color =
            androidx.compose.material3.MaterialTheme.colorScheme.onSurface.copy(alpha = 0.42f)
    ): TextFieldColors = TextFieldColors(
        textColor,
        disabledTextColor,
        backgroundColor,
        cursorColor,
        errorCursorColor,
        focusedIndicatorColor,
        unfocusedIndicatorColor
    )
}
