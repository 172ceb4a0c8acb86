/*
 * Builds a themed, single-row list entry with optional icon, supporting line, trailing slot and
 * bottom divider, plus chevron, switch, radio-button and action-text variants that differ only in
 * what they pass as trailing content. Every variant forwards to ListItem, so padding, height,
 * colours and the divider are set in one place. PreviewListItem stacks all four variants using the
 * values of one Variation.
 */
package listview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import gallania.R
import divider.ListDivider
import compose.theme.RailTheme

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    text: String,
    supportingText: String? = null,
    textColor: Color? = null,
    enabled: Boolean = false,
    @DrawableRes leadingIconId: Int? = null,
    iconTint: Color? = null,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = true,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
) {
    // Background comes before padding, so the background colour also fills the horizontal padding
    // area.
    var itemModifier = modifier
        .background(RailTheme.colors.background)
        .padding(horizontal = RailTheme.spacing.medium)
    // The click handler is added only when onClick is given, so rows without it get no click
    // handling or ripple. Because clickable is chained after padding, the touch area leaves out
    // the horizontal padding.
    if (onClick != null) {
        itemModifier = itemModifier.clickable { onClick() }
    }
    Column(
        modifier = itemModifier,
    ) {
        // SpaceBetween has little effect here because the text column takes all remaining width
        // with weight(1f), which already pushes the trailing content to the end.
        Row(
            // Row height depends on enabled
            modifier = Modifier.height(
                dimensionResource(if (enabled) R.dimen.list_item_height_large else R.dimen.list_item_height),
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null second argument is the content description, so the icon is decorative. Its
            // tint falls back to the theme's primary text colour when iconTint is null.
            leadingIconId?.let {
                Icon(
                    painter = painterResource(it),
                    null,
                    tint = iconTint ?: RailTheme.colors.textPrimary,
                    modifier =
                    Modifier
                        .padding(end = 16.dp)
                        .width(dimensionResource(R.dimen.list_item_icon_size))
                        .height(dimensionResource(R.dimen.list_item_icon_size)),
                )
            }
            // Weight 1f lets the text column grow to fill the space between the icon and the
            // trailing content.
            Column(
                Modifier.weight(1f),
            ) {
                Text(
                    text,
                    style = RailTheme.typography.body.copy(color = textColor ?: RailTheme.colors.textPrimary),
                )
                supportingText?.let {
                    Text(
                        it,
                        style = RailTheme.typography.caption.copy(color = RailTheme.colors.textSecondary),
                    )
                }
            }
            // The trailing lambda is invoked with the Row's scope as its receiver, so callers can
            // use RowScope modifiers such as weight or align.
            trailingContent?.invoke(this)
        }
        if (showDivider) {
            ListDivider()
        }
    }
}

/**
 * Passes no textColor, so the headline keeps the theme default, and the divider stays on. The
 * arrow icon has no content description.
 */
@Composable
fun ChevronListItem(
    modifier: Modifier = Modifier,
    text: String,
    secondaryText: String? = null,
    enabled: Boolean = false,
    @DrawableRes leadingIconId: Int? = null,
    iconTint: Color? = null,
    onClick: (() -> Unit)? = null,
) = ListItem(
    modifier = modifier,
    text = text,
    supportingText = secondaryText,
    enabled = enabled,
    leadingIconId = leadingIconId,
    iconTint = iconTint,
    onClick = onClick,
    trailingContent = {
        Icon(Icons.Filled.KeyboardArrowRight, null)
    },
)

/**
 * The row itself gets no onClick, so only the Switch reacts to touches. enabled defaults to true
 * here, so this variant uses the large row height by default. When onCheckedChange is null, the
 * Switch shows its state but cannot be toggled.
 */
@Composable
fun SwitchListItem(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    text: String,
    secondaryText: String? = null,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) = ListItem(
    modifier = modifier,
    text = text,
    supportingText = secondaryText,
    enabled = enabled,
    trailingContent = {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(start = 16.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = RailTheme.colors.primary,
                checkedTrackColor = RailTheme.colors.primary.copy(alpha = 0.26f),
            ),
        )
    },
)

/**
 * All callbacks are left null, so nothing in the preview is interactive. The radio button and
 * switch are pinned to selected and checked so that their active colours are shown.
 */
@Composable
fun PreviewListItem(
    variation: Variation,
) {
    Column {
        ActionListItem(
            modifier = Modifier,
            text = variation.headline,
            secondaryText = variation.supporting,
            enabled = variation.enabled,
            leadingIconId = variation.icon,
            actionText = "Action",
        )
        ChevronListItem(
            modifier = Modifier,
            text = variation.headline,
            secondaryText = variation.supporting,
            enabled = variation.enabled,
            leadingIconId = variation.icon,
        )
        RadioButtonListItem(
            modifier = Modifier,
            selected = true,
            text = variation.headline,
            secondaryText = variation.supporting,
        )
        SwitchListItem(
            modifier = Modifier,
            checked = true,
            text = variation.headline,
            secondaryText = variation.supporting,
        )
    }
}

/**
 * As with the switch variant, only the RadioButton receives onClick, so taps elsewhere on the row
 * do nothing. Selected and unselected states use the same theme colour.
 */
@Composable
fun RadioButtonListItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    text: String,
    secondaryText: String? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = ListItem(
    modifier = modifier,
    text = text,
    supportingText = secondaryText,
    enabled = enabled,
    trailingContent = {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.padding(start = 16.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = RailTheme.colors.radioButton,
                unselectedColor = RailTheme.colors.radioButton,
            ),
        )
    },
)

/**
 * The whole row is clickable through onClick, while the action text is only a label. showDivider
 * is exposed so callers can hide the divider.
 */
@Composable
fun ActionListItem(
    modifier: Modifier = Modifier,
    text: String,
    secondaryText: String? = null,
    enabled: Boolean = false,
    @DrawableRes leadingIconId: Int? = null,
    actionText: String,
    actionColor: Color? = null,
    iconTint: Color? = null,
    showDivider: Boolean = true,
    onClick: (() -> Unit)? = null,
) = ListItem(
    modifier = modifier,
    text = text,
    supportingText = secondaryText,
    trailingContent = {
        Text(
            text = actionText,
            modifier = Modifier.padding(
                start = RailTheme.spacing.medium,
                bottom = (if (secondaryText == null) 0 else 22).dp,
            ),
            color = actionColor ?: RailTheme.colors.primary,
            textAlign = TextAlign.End,
            style = RailTheme.typography.button,
        )
    },
    enabled = enabled,
    leadingIconId = leadingIconId,
    iconTint = iconTint,
    showDivider = showDivider,
    onClick = onClick,
)
