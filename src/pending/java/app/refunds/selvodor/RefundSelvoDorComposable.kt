package app.refunds.selvodor

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.gallania.headers.Headers
import app.gallania.headers.SubHeaderType
import app.refund.data.RefundItem
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import compose.theme.RailTheme
import date.DateFormatter
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.screen.RefundSelvoDorScreen
import ui.spacer.Divider
import ui.spacer.SpacerLarge
import ui.spacer.SpacerSmall
import ui.spacer.TrailingSpacer

@Composable
fun RenderRefundSelvoDor(
    state: SelvoDorState,
    continueClickListener: () -> Unit,
    navigationInstructionListener: () -> Unit,
    ticketSelected: (ticketId: String) -> Unit,
) {
    // This runs during composition, so it fires on every recomposition while the state is
    // NavigateToInstructions, not just once. The list below is still drawn afterwards.
    if (state is SelvoDorState.NavigateToInstructions) {
        navigationInstructionListener()
    }
    DrawRefundSelvoDor(state, continueClickListener, ticketSelected)
}

@Composable
fun DrawRefundSelvoDor(
    state: SelvoDorState,
    continueClickListener: () -> Unit,
    ticketSelected: (ticketId: String) -> Unit,
) {
    RefundSelvoDorScreen {
        Scaffold(
            modifier = Modifier
                .background(RailTheme.colors.background),
            bottomBar = {
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    buttonState =
                    if (state.canContinue) ButtonState.DEFAULT else ButtonState.DISABLED,
                    callback = continueClickListener
                )
            },
        )
        {
            // The scaffold padding is not applied; the list fills the whole area and scrolls vertically.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .scrollable(state = rememberScrollState(), orientation = Orientation.Vertical)
            ) {
                // The return-journey flag only picks the label of the first direction heading.
                // Headings for later groups always use the plain return label.
                val header =
                    if (state.returnJourney) R.string.label_return_tickets else R.string.label_outward

                item {
                    DrawTitle()
                }
                // The first heading takes its date from the first item. An empty list passes an
                // empty date string, and no ticket rows follow.
                item {
                    DrawDirection(
                        state.items.firstOrNull()?.travelDate ?: "",
                        header
                    )
                }
                // Items are grouped by destination in list order. A divider and a return heading
                // appear wherever an item's destination differs from the one before it. Otherwise
                // a small spacer separates the rows. With two tickets to Manchester Piccadilly
                // followed by two to London Euston, one return heading appears before the third
                // row.
                items(state.items.size) { index ->
                    val item = state.items[index]
                    // The first row needs no separator because the opening heading is already
                    // drawn above it.
                    if (index > 0) {
                        if (state.items[index - 1].destination != item.destination) {
                            Divider()
                            DrawDirection(item.travelDate, R.string.label_return)
                        } else {
                            SpacerSmall()
                        }
                    }
                    DrawCheckboxOption(item, ticketSelected)
                }
                item {
                    TrailingSpacer()
                }
            }
        }
    }
}

@Composable
fun DrawTitle() {
    Headers.SubHeaderLarge(
        subHeaderText = stringResource(R.string.refund_ticket_selection_text_title),
        subHeaderTypeData = stringResource(R.string.refund_ticket_selection_text_description),
        showUnderline = true
    )
    SpacerLarge()
}

@Composable
private fun DrawDirection(date: String, titleId: Int) {
    val direction = stringResource(titleId)
    val inputFormat = DateFormatter.inputFormat
    val formattedDate = DateFormatter.formatWithPattern(
        originalDateString = date, locale = inputFormat)
    // If the pattern-based format gives null or an empty string, the date is formatted again with
    // the output pattern as a fallback.
    val dateString = when {
        formattedDate.isNullOrEmpty() -> DateFormatter.formatDate(
            originalDateString = date,
            targetFormat = DateFormatter.outputPattern,
            locale = inputFormat)
        else -> formattedDate
    }
    Headers.SubHeaderLarge(
        subHeaderText = direction,
        subHeaderTypeData = dateString,
    )
    SpacerSmall()
}

@Composable
private fun DrawCheckboxOption(item: RefundItem, ticketSelected: (ticketId: String) -> Unit) {
    val header = stringResource(
        R.string.tickets_journey_from_to,
        item.origin,
        item.destination,
    )
    // The labels are fixed English text, not string resources. For example, an adult ticket named
    // "Off Peak Day Single" shows "1 Adult Off Peak Day Single". Any age group other than adult or
    // child shows "Ticket".
    val subheader =
        "1 ${
            when (item.ageGroup) {
                Ticket.AgeGroup.ADULT -> "Adult"
                Ticket.AgeGroup.CHILD -> "Child"
                else -> "Ticket"
            }
        } ${item.ticketName}"

    Headers.SubHeaderLarge(
        subheaderType = SubHeaderType.CHECKBOX,
        selected = item.isSelected,

        buttonCallback = { ticketSelected.invoke(item.id) },

        subHeaderText = header,
        subHeaderTypeData = subheader,
        subHeaderSmallText = item.seatInfo,
    )
}

/**
 * The first two and last two items have different destinations, so they render as two groups under
 * separate headings.
 */
private val sampleTickets = arrayListOf(
    RefundItem(
        id = "XXX1",
        origin = "London Euston",
        destination = "Manchester Piccadilly",
        travelDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.CHILD,
        ticketName = "Off Peak Day Single",
        journeyType = "Single",
        seatInfo = "Coach A, Seat 4"
    ),
    RefundItem(
        id = "XXX2",
        origin = "London Euston",
        destination = "Manchester Piccadilly",
        travelDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.ADULT,
        ticketName = "Off Peak Day Single",
        journeyType = "Single",
        isSelected = true,
        seatInfo = "Out: Coach A, Seat 4; Coach B, Seat 5"
    ),
    RefundItem(
        id = "XXX3",
        origin = "Manchester Piccadilly",
        destination = "London Euston",
        travelDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.CHILD,
        ticketName = "Anytime Short Distance Return",
        journeyType = "Return",
        seatInfo = "Out: Coach A, Seat 4; Coach B, Seat 5\nRet: Coach C, Seat5"
    ),
    RefundItem(
        id = "XXX4",
        origin = "Manchester Piccadilly",
        destination = "London Euston",
        travelDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.ADULT,
        ticketName = "Anytime Short Distance Return",
        journeyType = "Return",
        seatInfo = "Out: Coach A, Seat 4; Coach B, Seat 5\n" +
                "Ret: Coach C, Seat5; Coach R, Seat 34"
    )
)
