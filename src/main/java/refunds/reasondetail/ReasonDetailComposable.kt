/*
 * Shows a screen where the user types a free-text reason for a refund or a journey change, then
 * continues with it. ReasonDetailComposable keeps the text, a character counter and two validity
 * flags in remembered state seeded from reasonDescription. Each edit from DrawReasonEditText
 * passes through one callback that caps the length, rechecks the character rule and updates the
 * counter and the length flag. The Continue button is enabled only while both checks pass, and it
 * hands the current text to onContinueClicked. The text field requests focus once, when it first
 * enters composition.
 */
package refunds.reasondetail

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.avantiwestcoast.R
import compose.theme.RailTheme
import app.gallania.headers.SubHeaderLarge
import ui.button.ButtonState
import ui.button.PrimaryButton
import container.ScreenContainer

@Composable
fun ReasonDetailComposable(
    reasonDescription: String,
    isRefund: Boolean = true,
    onContinueClicked: (String) -> Unit
) {
    // Both limits are read from integer resources, so the length cap and the minimum for Continue
    // can change without code edits.
    val maxCharLength = integerResource(id = R.integer.refund_reason_char_count_max)
    val minCharLength = integerResource(id = R.integer.refund_reason_char_count_min)

    // The cursor starts after the last character, so a prefilled reason resumes editing at its
    // end. Because of remember, a later change to reasonDescription does not reset what the user
    // has typed.
    val textField =
        remember { mutableStateOf(
            TextFieldValue(
                reasonDescription,
                TextRange(reasonDescription.length)
            )
        )
        }

    // The counter reads current length over maximum. For example, 12 characters with a maximum of
    // 250 would show 12/250.
    val charCountText =
        remember { mutableStateOf("${reasonDescription.length}/${maxCharLength}") }

    // This flag covers only the minimum length. Bad characters are tracked separately in
    // validText.
    val valid =
        remember { mutableStateOf(reasonDescription.length >= minCharLength) }

    val validText =
        remember { mutableStateOf(isValidReason(reasonDescription)) }

    ScreenContainer {
        LazyColumn(
            modifier = Modifier
                .background(RailTheme.colors.background)
                .fillMaxHeight()
                .fillMaxWidth()
                .scrollable(rememberScrollState(), Orientation.Vertical)
        ) {
            // Refund mode and change-of-journey mode use different headings. The explanatory
            // subheading is shown only for refunds.
            item {
                val heading = stringResource(
                    id = if (isRefund) R.string.refunds_content_reason_detail_heading
                    else R.string.change_of_journey_reason_detail_heading
                )

                val subHeading = stringResource(id = R.string.refunds_content_reason_detail_explain)

                SubHeaderLarge(
                    text = heading,
                    subText = if (isRefund) subHeading else null
                )
            }
            item {
                // Every keystroke or paste goes through this callback. It is the only place where
                // the four state values change after the first composition.
                DrawReasonEditText(isRefund, textField.value, validText.value) {
                    // An edit that would exceed the maximum is rejected whole and the previous
                    // value is kept. A long paste is therefore dropped, not truncated.
                    textField.value =
                        if (it.text.length > maxCharLength) textField.value else it
                    // The character check and the counter read textField.value after the cap, so
                    // they always describe the text that was kept.
                    validText.value = isValidReason(textField.value.text)
                    charCountText.value = "${textField.value.text.length}/${maxCharLength}"
                    // Together with the next line, this sets valid to length >= minCharLength. The
                    // flag is only written when it actually changes.
                    if (!valid.value && textField.value.text.length >= minCharLength) valid.value = true
                    if (valid.value && textField.value.text.length < minCharLength) valid.value = false
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = RailTheme.dimensions.horizontalPadding),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // An empty string while valid keeps the error slot in the layout, so the
                    // counter does not shift when the error appears.
                    Text(
                        text = if (validText.value) "" else stringResource(id = R.string.refunds_content_reason_error),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = RailTheme.colors.error,
                        style = RailTheme.typography.caption
                    )
                    Text(
                        text = charCountText.value,
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                        style = RailTheme.typography.small.copy(
                            color = RailTheme.colors.textSecondary,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
            item {
                // The button is disabled unless the text meets the minimum length and contains no
                // special characters. The maximum is already enforced by the callback.
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    state = if (valid.value && validText.value) ButtonState.DEFAULT else ButtonState.DISABLED
                ) { onContinueClicked(textField.value.text) }
            }
        }
    }
}

/**
 * containsMatchIn succeeds if any one of $ % @ * # < & appears anywhere. For example, "Train late
 * & cold" is rejected.
 */
private val SPECIAL_CHARACTERS_REGEX = ".*([\$%@*#<&]).*".toRegex()

// A reason is valid when it contains none of the special characters, ignoring line breaks.
private fun isValidReason(reasonDescription: String): Boolean =
    !SPECIAL_CHARACTERS_REGEX.containsMatchIn(reasonDescription.replace("\n", ""))

@Composable
private fun DrawReasonEditText(
    isRefund: Boolean,
    value: TextFieldValue,
    isValid: Boolean,
    onValueChange: (TextFieldValue) -> Unit
) {
    // The same remembered FocusRequester is attached to the field's modifier and then used by the
    // effect below. A new instance on each recomposition would not be linked to the field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The field has a fixed height of 136dp and shows at most 6 lines. The Done action clears
    // focus, which hides the keyboard.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .padding(horizontal = RailTheme.dimensions.horizontalPadding)
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(136.dp)
            .focusRequester(focusRequester),
        textStyle = RailTheme.typography.body.copy(color = RailTheme.colors.textPrimary),
        placeholder = {
            Text(
                text = stringResource(
                    id = if (isRefund) R.string.refunds_content_reason_placeholder
                    else R.string.change_of_journey_reason_detail_placeholder
                ),
                style = RailTheme.typography.body.copy(color = RailTheme.colors.textSecondary)
            )
        },
        isError = !isValid,
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        maxLines = 6,
        colors = TextFieldDefaults.textFieldColors(
            textColor = RailTheme.colors.textPrimary,
            backgroundColor = RailTheme.colors.background,
            cursorColor = RailTheme.colors.cursor,
            focusedIndicatorColor = RailTheme.colors.textSecondary,
            unfocusedIndicatorColor = RailTheme.colors.textSecondary
        )
    )

    // Keyed on Unit, this effect runs once after the first composition, when the modifier has
    // already attached the requester. The onDispose block is empty because nothing needs
    // releasing.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }
}
