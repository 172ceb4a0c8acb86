/*
 * Builds the season ticket refund options screen from a SeasonOptionsState and turns each user
 * action into a SeasonOptionsIntent passed to the presenter's handleIntent. Data flows one way:
 * RenderSeasonOptions reads the state and hands pieces to the smaller Draw functions, and none of
 * them keeps its own copy of a selection. The presenter is nullable and always reached with a safe
 * call, so with a null presenter every click, toggle and button press does nothing. The list holds
 * a ticket header, the validity dates, an explanation, an optional last-used date row, a gold card
 * switch and animated radio rows for the gold card return options, with a continue button fixed
 * below.
 */
package sytavan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.gallania.headers.SubHeaderLarge
import app.gallania.headers.SubHeaderLarge2Columns
import listview.ActionListItem
import listview.RadioButtonListItem
import listview.SwitchListItem
import app.gallania.separators.ItemSeparator as ListSeparator
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import compose.theme.RailTheme
import date.DateFormatter
import java.util.Calendar
import refunds.RefundItem
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.AppTheme

private val sampleSeason = RefundItem(
    ticketId = "XXX1",
    departureLocation = "London Euston",
    arrivalLocation = "Manchester Piccadilly",
    validToDate = "2022-05-32T12:44:00Z",
    validFromDate = "2022-06-32T12:44:00Z",
    ageGroup = Ticket.AgeGroup.ADULT,
    ticketType = "Flexi Season",
    ticketSubtype = "Flexi Season"
)

@Composable
fun AnimateItem(visible: Boolean = false, content: @Composable (() -> Unit)? = null) {
    // The enter transition moves the content down from 40 pixels above while it expands from its
    // top edge and fades in from 0.3 alpha. The exit transition slides the content out, shrinks it
    // and fades it to fully transparent. If content is null, nothing is drawn even when visible is
    // true.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { -40 }).plus(expandVertically(expandFrom = Alignment.Top))
            .plus(fadeIn(initialAlpha = 0.3f)),
        exit = slideOutVertically().plus(shrinkVertically())
            .plus(fadeOut(targetAlpha = 0.0f))
    ) {
        content?.invoke()
    }
}

@Composable
fun DrawGoldCardRadioButton(
    goldCardReturnOption: RefundSeasonOption,
    goldCardSelectedReturnOption: RefundSeasonOption,
    presenter: SeasonOptionsPresenter?
) {
    // A row is selected only when its option equals the selected option from state. If the state
    // holds NONE, no row appears selected, because RenderSeasonOptions never draws a NONE row.
    RadioButtonListItem(
        text = stringResource(id = goldCardReturnOption.text),
        selected = (goldCardSelectedReturnOption == goldCardReturnOption),
        onClick = {
            presenter?.handleIntent(
                SeasonOptionsIntent.GoldCardReturnOptionSelected(
                    goldCardReturnOption
                )
            )
        }
    )
}

@Composable
fun DrawGoldCardSwitch(
    isGoldCard: Boolean,
    presenter: SeasonOptionsPresenter?
) {
    // The switch does not flip itself. It sends IsGoldCardSelected with the new value, and the
    // displayed position changes only when new state arrives with a different isGoldCard.
    SwitchListItem(
        text = stringResource(id = R.string.refund_season_option_gold_card_summary),
        checked = isGoldCard,
        onCheckedChange = { checked ->
            presenter?.handleIntent(SeasonOptionsIntent.IsGoldCardSelected(checked))
        }
    )
}

@Composable
fun DrawSeasonRefundDate(
    date: Calendar,
    presenter: SeasonOptionsPresenter?
) {
    // Tapping anywhere on the row asks the presenter to show the date picker. The interaction
    // source is remembered so it survives recomposition. The bounded ripple keeps the press effect
    // inside the row.
    ActionListItem(
        text = stringResource(id = R.string.refund_ticket_last_used),
        secondaryText = DateFormatter.format(date.time, DateFormatter.VALIDITY_DATE_FORMAT),
        actionText = stringResource(id = R.string.change),
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(bounded = true),
            onClick = {
                presenter?.handleIntent(SeasonOptionsIntent.ShowDatePicker)
            }
        )
    )
}

@Composable
fun DrawSeasonRefundExplanation(seasonDateStarted: Boolean) {
    SubHeaderLarge(
        text = stringResource(id = R.string.refund_season_options_header_title),
        subText = when (seasonDateStarted) {
            true -> null
            false -> stringResource(id = R.string.refund_season_options_date_not_started_description1)
        }
    )
}

@Composable
fun DrawSeasonRefundHeader(ticket: RefundItem?) {
    // With a null ticket nothing is drawn, so the list item that holds this header stays empty.
    ticket?.let {
        SubHeaderLarge(
            text = stringResource(id = R.string.label_season_ticket_to),
            subText = ticket.to
        )
    }
}

@Composable
fun DrawSeasonRefundValidity(ticket: RefundItem?) {
    ticket?.let {
        val leftColumn = stringResource(id = R.string.season_valid_from_label)
        // Both dates use the same VALIDITY_DATE_FORMAT as the last-used date row, so all dates on
        // the screen read alike.
        val rightColumn = DateFormatter.formatDate(it.validFrom, DateFormatter.VALIDITY_DATE_FORMAT)
        val leftColumnBottom = stringResource(id = R.string.season_expires_label)
        val rightColumnBottom = DateFormatter.formatDate(it.end, DateFormatter.VALIDITY_DATE_FORMAT)

        SubHeaderLarge2Columns(
            textLeft = leftColumn,
            textRight = rightColumn,
            textLeftSub = leftColumnBottom,
            textRightSub = rightColumnBottom
        )
        // The separator belongs to the validity block and is skipped along with it when the ticket
        // is null.
        ListSeparator()
    }
}

@Composable
fun RenderSeasonOptions(
    state: SeasonOptionsState,
    presenter: SeasonOptionsPresenter?
) {

    AppTheme {
        // The continue button sits in the bottomBar, outside the scrolling list, so it stays on
        // screen however far the list is scrolled. It is shown as enabled or disabled from
        // continueButtonEnabled and sends Submit when clicked.
        Scaffold(
            modifier = Modifier.background(RailTheme.colors.background),
            bottomBar = {
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    state = if (state.continueButtonEnabled) ButtonState.DEFAULT else ButtonState.DISABLED,
                    clickListener = {
                        presenter?.handleIntent(
                            SeasonOptionsIntent.Submit
                        )
                    }
                )
            },
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight()
                        .scrollable(rememberScrollState(), Orientation.Vertical)
                ) {
                    item {
                        DrawSeasonRefundHeader(state.ticket)
                    }
                    item {
                        DrawSeasonRefundValidity(state.ticket)
                    }
                    item {
                        DrawSeasonRefundExplanation(state.seasonDateStarted)
                    }
                    // The number of list items depends on state. The last-used date row exists
                    // only after the season has started, so the date can be changed only then.
                    if (state.seasonDateStarted) {
                        item {
                            DrawSeasonRefundDate(state.lastUsedDate, presenter)
                        }
                    }
                    item {
                        DrawGoldCardSwitch(state.isGoldCard, presenter)
                    }
                    // Options are taken in declaration order and NONE is skipped. Each remaining
                    // option always gets its own item, and AnimateItem shows or hides it based on
                    // isGoldCard. Toggling the switch therefore animates rows that already exist
                    // rather than adding or removing list items.
                    for (goldCardReturnOption in RefundSeasonOption.values()) {
                        if (goldCardReturnOption != RefundSeasonOption.NONE) {
                            item {
                                AnimateItem(state.isGoldCard) {
                                    DrawGoldCardRadioButton(
                                        goldCardReturnOption,
                                        state.goldCardReturnOption,
                                        presenter
                                    )
                                }
                            }
                        }
                    }
                    // The empty text is always the last item, after the gold card options,
                    // whatever the state.
                    item {
                        Text("")
                    }
                }
            }
        )
    }

}
