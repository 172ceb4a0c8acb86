/*
 * Draws a full-width themed button whose look and clickability follow a ButtonState, plus a
 * preview that steps through those states. PrimaryButton stacks a flat coloured strip and a
 * Material Button in one Box with the same padding, so the strip sits behind the button. Only
 * DEFAULT enables the button: DISABLED dims it to half alpha, and LOADING keeps full colour but
 * shows a spinner instead of the label. In the preview, the first button changes remembered state
 * that drives the second button, whose own click does nothing.
 */
package ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import compose.theme.RailTheme

import ui.R

@Preview
@Composable
fun PreviewPrimaryButton() {
    // Both values are remembered, so they survive recomposition; only the second button reads
    // them.
    var text by remember { mutableStateOf("Enabled") }
    var state by remember { mutableStateOf(ButtonState.DEFAULT) }

    Column(verticalArrangement = Arrangement.Center) {
        // Fixed at DEFAULT so this button stays clickable whatever state the second one shows.
        PrimaryButton(
            state = ButtonState.DEFAULT,
            text = "Click to toggle state",
            clickListener = {
                when (state) {
                    // The cycle is DEFAULT to DISABLED to LOADING and back to DEFAULT; the label
                    // returns to Enabled only when leaving LOADING.
                    ButtonState.DEFAULT -> {
                        text = "Disabled"
                        state = ButtonState.DISABLED
                    }
                    ButtonState.LOADING -> {
                        text = "Enabled"
                        state = ButtonState.DEFAULT
                    }
                    // The label stays Disabled here, but LOADING hides it behind the spinner.
                    ButtonState.DISABLED -> state = ButtonState.LOADING
                }
            },
        )
        // Clicking this button does nothing; it only mirrors the state and text set above.
        PrimaryButton(
            state = state,
            text = text,
            clickListener = ClickNoop,
        )
    }
}

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.DEFAULT,
    clickListener: () -> Unit,
) {
    // The caller's modifier is applied only to the Button, not to this outer Box or the strip
    // behind it.
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
        // Strip drawn behind the button with the same padding and height
        Box(modifier = Modifier
            .padding(
                horizontal = RailTheme.dimensions.horizontalPadding,
                vertical = dimensionResource(R.dimen.button_vertical_padding)
            )
            .fillMaxWidth()
            .height(48.dp)
            .background(color = RailTheme.colors.interactiveBackground)
        )

        // DISABLED and LOADING both block clicks; only colour and content tell them apart.
        val enabled = state == ButtonState.DEFAULT
        val shape = RailTheme.shapes.normal
        // With 14 dp top and bottom around the 20 dp label, the content is 48 dp tall, matching
        // the strip; the 21.5 dp spinner makes a loading button slightly taller.
        val buttonContentPadding = PaddingValues(
            start = 14.dp,
            top = 14.dp,
            end = 14.dp,
            bottom = 14.dp
        )

        // The disabled colour is the interactive colour at alpha 1.0 when LOADING and 0.5 when
        // DISABLED, so a loading button looks active while ignoring clicks; zero elevation keeps
        // it flat over the strip.
        Button(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = RailTheme.dimensions.horizontalPadding,
                    vertical = dimensionResource(R.dimen.button_vertical_padding)
                ),
            onClick = { clickListener() },
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = RailTheme.colors.interactiveDefault,
                disabledBackgroundColor = RailTheme.colors.interactiveDefault.copy(alpha = if (state == ButtonState.LOADING) 1.0f else 0.5f)
            ),
            shape = shape,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            contentPadding = buttonContentPadding,
        ) {

            // The spinner replaces the label entirely, so no text is shown while loading.
            if (state == ButtonState.LOADING) {
                CircularProgressIndicator(
                    color = RailTheme.colors.onInteractiveDefault,
                    modifier = Modifier
                        .height(21.5.dp)
                        .width(21.5.dp)
                )
            } else {
                // The label is upper-cased when drawn, so "Enabled" shows as ENABLED, at a fixed
                // 20 dp height.
                Text(
                    text = text.uppercase(),
                    style = RailTheme.typography.textLMediumTight.copy(
                        color = RailTheme.colors.onInteractiveDefault,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.height(20.dp)
                )
            }
        }
    }
}
