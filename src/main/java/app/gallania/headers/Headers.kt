/*
 * Draws large sub-header rows: an optional checkbox or radio control, a title column with up to
 * two secondary lines, and a trailing content slot. SubHeaderLarge holds the shared layout, and
 * the action, pay and two-column variants only fill its trailing slot. JourneyState picks which
 * control is drawn. The caller owns the selection: each header gets isChecked and reports the
 * negated value through onCheckedChange, from a tap on the control or anywhere on the row through
 * the modifier that getSubHeaderLargeModifier builds.
 */
package app.gallania.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.gallania.R
import app.gallania.separators.ItemSeparator
import compose.theme.RailTheme

/**
 * Passes its arguments straight to SubHeaderLarge and adds an action label in the trailing slot.
 * The label's top padding is 17.dp only when subText is null, when SubHeaderLarge also pushes the
 * title down, so the label stays level with the title.
 */
@Composable
fun ActionSubHeaderLarge1Column(
    state: JourneyState = JourneyState.NONE,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)?,
    text: String,
    subText: String? = null,
    isSubTextHighlighted: Boolean = false,
    actionText: String
) {
    val checked = isChecked
    val checkedChange = onCheckedChange
    val textV = text
    val subTextV = subText
    val highlighted = isSubTextHighlighted

    SubHeaderLarge(
        state = state,
        isChecked = checked,
        onCheckedChange = checkedChange,
        text = textV,
        subText = subTextV,
        subTextHighlighted = highlighted,
        content = {
            Text(
                text = actionText,
                modifier = Modifier
                    .padding(start = 16.dp, top = if (subTextV != null) 0.dp else 17.dp),
                style = RailTheme.typography.actionLabel.copy(color = RailTheme.colors.action)
            )
        }
    )
}

/**
 * Draws a 22.dp square checkbox with a 16.dp gap before the text. The top padding comes from
 * SubHeaderLarge (17.dp or 1.dp). Checked and unchecked share one colour, so only the check mark
 * shows the state.
 */
@Composable
fun DrawCheckbox(
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    padding: Dp
) {
    val isChecked1 = isChecked
    val onCheckedChange1 = onCheckedChange
    val padding1 = padding

    val colors = CheckboxDefaults.colors(
        checkedColor = RailTheme.colors.selectionControl,
        uncheckedColor = RailTheme.colors.selectionControl
    )

    Checkbox(
        checked = isChecked1,
        onCheckedChange = onCheckedChange1,
        modifier = Modifier
            .padding(top = padding1)
            .padding(end = 16.dp)
            .height(22.dp)
            .width(22.dp),
        enabled = isEnabled,
        colors = colors
    )
}

/**
 * Sizes and places the radio button the same way DrawCheckbox does. The enabled state uses the
 * accent colour and the disabled state uses the secondary text colour.
 */
@Composable
fun DrawRadioButton(
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    padding: Dp
) {
    val isChecked1 = isChecked
    val onCheckedChange1 = onCheckedChange
    val padding1 = padding

    val radioColors = RadioButtonDefaults.colors(
        selectedColor = RailTheme.colors.accent,
        unselectedColor = RailTheme.colors.accent,
        disabledColor = RailTheme.colors.textSecondary
    )

    // RadioButton only reports a click, so the click is turned into the negated current value.
    // Tapping an already selected button reports false and clears it, which a plain radio group
    // would not do.
    RadioButton(
        selected = isChecked1,
        onClick = { onCheckedChange1?.invoke(!isChecked1) },
        modifier = Modifier
            .padding(top = padding1)
            .padding(end = 16.dp)
            .height(22.dp)
            .width(22.dp),
        enabled = isEnabled,
        colors = radioColors
    )
}

/**
 * Fills the trailing slot with a price and a caption. The Box lifts the whole block to the top
 * when a subText line exists, and otherwise pads it 16.dp down to the title line.
 */
@Composable
fun PaySubHeaderLarge1Column(
    state: JourneyState = JourneyState.NONE,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)?,
    text: String,
    subText: String? = null,
    isSubTextHighlighted: Boolean = false,
    price: String
) {
    val stateV = state
    val checkedV = isChecked
    val onCheckedChangeV = onCheckedChange
    val textV = text
    val subTextV = subText
    val highlightedV = isSubTextHighlighted

    SubHeaderLarge(
        state = stateV,
        isChecked = checkedV,
        onCheckedChange = onCheckedChangeV,
        text = textV,
        subText = subTextV,
        subTextHighlighted = highlightedV,
        content = {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = if (subTextV != null) 0.dp else 16.dp)
            ) {
                // Box children all start at the same corner, so the price and the caption would
                // overlap without the caption's top padding.
                Text(
                    text = price,
                    style = RailTheme.typography.price.copy(color = RailTheme.colors.accent)
                )
                // The 19.dp top padding moves the caption below the price inside the Box.
                Text(
                    text = stringResource(R.string.pay_sub_header_caption),
                    modifier = Modifier.padding(top = 19.dp),
                    textAlign = TextAlign.Center,
                    style = RailTheme.typography.caption.copy(color = RailTheme.colors.textSecondary)
                )
            }
        }
    )
}

/**
 * Shows sample headers for one HeaderVariation. rememberSaveable starts the flag from
 * variation.isChecked and keeps it across recreation. The two-column sample passes no control
 * state and no handlers, so its row is not clickable.
 */
@Composable
fun PreviewHeader(variation: HeaderVariation) {
    // Both sample headers share one selection state
    var isChecked by rememberSaveable { mutableStateOf(variation.isChecked) }

    Column {
        ActionSubHeaderLarge1Column(
            state = JourneyState.RADIOBUTTON,
            isChecked = isChecked,
            onCheckedChange = { isChecked = it },
            text = variation.text,
            subText = variation.subText,
            isSubTextHighlighted = variation.isSubTextHighlighted,
            actionText = "Action"
        )

        ItemSeparator()

        PaySubHeaderLarge1Column(
            state = JourneyState.CHECKBOX,
            isChecked = isChecked,
            onCheckedChange = { isChecked = it },
            text = variation.text,
            subText = variation.subText,
            isSubTextHighlighted = variation.isSubTextHighlighted,
            price = "\u00a316.00"
        )

        ItemSeparator()

        SubHeaderLarge2Columns(
            textLeft = "Valid from",
            textLeftSub = "Thu, 24 Feb 2021",
            textRight = "Expires",
            textRightSub = "Fri, 27 Mar 2021"
        )
    }
}

/**
 * Lays out the control, then a weight(1f) text column, then the optional trailing content. The
 * weighted column takes whatever width is left after the control and the content are measured.
 * Title, subText and subText2 are each drawn only when they are not null.
 */
@Composable
fun SubHeaderLarge(
    state: JourneyState = JourneyState.NONE,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    text: String?,
    subText: String? = null,
    subText2: String? = null,
    subTextHighlighted: Boolean = false,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // Built before the Row, so the click target and ripple cover the background and padding of the
    // whole row, not only the control.
    val rowModifier = getSubHeaderLargeModifier(onCheckedChange, onClick, isChecked)
    Row(modifier = rowModifier) {
        // Without any secondary lines the control is pushed down to line up with the title
        val controlPadding = if (subText == null && subText2 == null) 17.dp else 1.dp
        // With NONE, or any other state, no control is drawn and the text starts right at the row
        // padding.
        when (state) {
            JourneyState.CHECKBOX -> DrawCheckbox(isChecked, isEnabled, onCheckedChange, controlPadding)
            JourneyState.RADIOBUTTON -> DrawRadioButton(isChecked, isEnabled, onCheckedChange, controlPadding)
            else -> {}
        }
        Column(modifier = Modifier.weight(1f)) {
            // The title gets a 16.dp top padding only when both secondary lines are null. With
            // subText "Mon" it gets 0.dp, and the control moves up to 1.dp to match.
            if (text != null) {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = if (subText == null && subText2 == null) 16.dp else 0.dp),
                    style = RailTheme.typography.title,
                    color = if (isEnabled) RailTheme.colors.textPrimary else RailTheme.colors.textSecondary
                )
            }
            // When subTextHighlighted is true the line uses the secondary colour, and when it is
            // false it uses the primary colour.
            if (subText != null) {
                Text(
                    text = subText,
                    modifier = Modifier.padding(top = 2.dp),
                    style = RailTheme.typography.subtitle.copy(
                        color = if (subTextHighlighted) RailTheme.colors.textSecondary else RailTheme.colors.textPrimary
                    )
                )
            }
            // isSelected only affects this line. It makes subText2 SemiBold and otherwise keeps
            // the detail style's own weight.
            if (subText2 != null) {
                Text(
                    text = subText2,
                    modifier = Modifier.padding(top = 4.dp),
                    style = RailTheme.typography.detail.copy(
                        color = RailTheme.colors.textSecondary,
                        fontWeight = if (isSelected) FontWeight.SemiBold else RailTheme.typography.detail.fontWeight
                    )
                )
            }
        }
        // Invoked with the Row's scope as receiver, so the slot can use Modifier.weight, as
        // SubHeaderLarge2Columns does.
        content?.invoke(this)
    }
}

/**
 * The left title and subtitle use SubHeaderLarge's own column, and the right pair goes into the
 * content slot. Both columns have weight 1f and no control is drawn, so they split the row width
 * equally.
 */
@Composable
fun SubHeaderLarge2Columns(
    textLeft: String,
    textLeftSub: String? = null,
    textRight: String,
    textRightSub: String? = null
) {
    SubHeaderLarge(
        text = textLeft,
        subText = textLeftSub,
        content = {
            Column(modifier = Modifier.weight(1f)) {
                // The top padding follows textLeftSub rather than textRightSub, so the right title
                // always lines up with the left one.
                Text(
                    text = textRight,
                    modifier = Modifier.padding(top = if (textLeftSub != null) 0.dp else 16.dp),
                    style = RailTheme.typography.title.copy(color = RailTheme.colors.textPrimary)
                )
                if (textRightSub != null) {
                    Text(
                        text = textRightSub,
                        modifier = Modifier.padding(top = 2.dp),
                        style = RailTheme.typography.subtitle.copy(color = RailTheme.colors.textPrimary)
                    )
                }
            }
        }
    )
}

/**
 * Composable because it remembers an interaction source and a ripple. The background and padding
 * come first: horizontal and top padding come from the theme, while the bottom is fixed at 16.dp.
 */
@Composable
private fun getSubHeaderLargeModifier(
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    isChecked: Boolean = false
): Modifier {
    var modifier = Modifier
        .background(RailTheme.colors.headerBackground)
        .padding(
            start = RailTheme.dimensions.headerPadding,
            top = RailTheme.dimensions.headerPadding,
            end = RailTheme.dimensions.headerPadding,
            bottom = 16.dp
        )
    // With either handler set, clickable is put in front of the base modifier so the ripple covers
    // the padded background. One tap calls onCheckedChange with !isChecked first, then onClick.
    if (onCheckedChange != null || onClick != null) {
        // The whole header toggles the selection and forwards the click
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true),
                onClick = {
                    onCheckedChange?.invoke(!isChecked)
                    onClick?.invoke()
                }
            )
            .then(modifier)
    }
    return modifier
}
