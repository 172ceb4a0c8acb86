/*
 * Draws the refund ticket picker: a title, a direction heading with its date, one checkbox row per
 * refund item, and a Continue button fixed at the bottom. RenderRefundTicketSelection adds the one
 * side effect, calling the instructions listener when the state asks for it, and then hands
 * drawing to DrawRefundTicketSelection. Rows report taps by ticket id only. The checkbox shows
 * item.isSelected from the state, so a row changes when a new state arrives, not on the tap
 * itself.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.gallania.headers.SubHeaderLarge
import app.gallania.headers.JourneyState as SubHeaderType
import refunds.RefundItem
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import compose.theme.RailTheme
import date.DateFormatter
import ui.button.ButtonState
import ui.button.PrimaryButton
import container.ScreenContainer as RefundTicketSelectionScreen
import divider.ListDivider as Divider
import ui.spacer.SpacerLarge
import ui.spacer.SpacerSmall
import ui.spacer.TrailingSpacer
import app.refunds.selvodor.RefundTicketSelectionState as TicketSelectionState

@Composable
fun RenderRefundTicketSelection(
    state: TicketSelectionState,
    continueClickListener: () -> Unit,
    navigationInstructionListener: () -> Unit,
    ticketSelected: (ticketId: String) -> Unit,
) {
    // This runs as an effect keyed on the state, so it fires once each time the state becomes
    // NavigateToInstructions, not on every recomposition. The list below is still drawn afterwards.
    LaunchedEffect(state) {
        if (state is TicketSelectionState.NavigateToInstructions) {
            navigationInstructionListener()
        }
    }
    DrawRefundTicketSelection(state, continueClickListener, ticketSelected)
}

@Composable
fun DrawRefundTicketSelection(
    state: TicketSelectionState,
    continueClickListener: () -> Unit,
    ticketSelected: (ticketId: String) -> Unit,
) {
    RefundTicketSelectionScreen {
        // The Continue button sits in the scaffold's bottom bar, so it stays in place while the
        // list scrolls, and its enabled look follows state.canContinue.
        Scaffold(
            modifier = Modifier
                .background(RailTheme.colors.background),
            bottomBar = {
                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    state =
                    if (state.canContinue) ButtonState.DEFAULT else ButtonState.DISABLED,
                    clickListener = continueClickListener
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
                // The first heading names the whole group: return tickets when the state is a
                // return journey, otherwise outward.
                val header =
                    if (state.returnJourney) R.string.label_return_tickets else R.string.label_outward

                item {
                    DrawTitle()
                }
                item {
                    // The first heading takes its date from the first item. With no items it gets
                    // an empty date, and the list below draws no rows.
                    DrawDirection(
                        state.items.firstOrNull()?.travelDate ?: "",
                        header
                    )
                }
                // A new heading starts wherever the destination differs from the row before. For
                // items A→B, A→B, B→A the rows run: first heading, row 0, small spacer, row 1,
                // then a divider and a return heading with row 2's date, then row 2. The check
                // compares only neighbours, so a later change back adds another return heading.
                items(state.items.size) { index ->
                    val item = state.items[index]
                    // Row 0 has no row before it; its heading was drawn as a separate item above.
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
    SubHeaderLarge(
        text = stringResource(R.string.refund_ticket_selection_text_title),
        subText = stringResource(R.string.refund_ticket_selection_text_description)
    )
    SpacerLarge()
}

/**
 * Draws a direction title with its date. The date is first read with INPUT_FORMAT into
 * DISPLAY_DATE_FORMAT. When that gives null or empty text, formatDate is tried with OUTPUT_FORMAT
 * and its result is shown as is.
 */
@Composable
private fun DrawDirection(date: String, titleId: Int) {
    val direction = stringResource(titleId)
    val inputFormat = DateFormatter.INPUT_FORMAT
    val formattedDate = DateFormatter.formatDateFromStringWithFormat(
        date = date, inputFormat = inputFormat, outputFormat = DateFormatter.DISPLAY_DATE_FORMAT)
    val dateString = when {
        formattedDate.isNullOrEmpty() -> DateFormatter.formatDate(
            date = date,
            outputFormat = DateFormatter.OUTPUT_FORMAT,
            inputFormat = inputFormat)
        else -> formattedDate
    }
    SubHeaderLarge(
        text = direction,
        subText = dateString,
    )
    SpacerSmall()
}

/**
 * One row per refund item. The title joins origin and destination through the
 * tickets_journey_from_to string. The second line always counts one ticket: an adult item reads "1
 * Adult " followed by its ticketName, and an age group other than adult or child reads "Ticket".
 * Seat details go on a third line.
 */
@Composable
private fun DrawCheckboxOption(item: RefundItem, ticketSelected: (ticketId: String) -> Unit) {
    val header = stringResource(
        R.string.tickets_journey_from_to,
        item.origin,
        item.destination,
    )
    val subheader =
        "1 ${
            when (item.ageGroup) {
                Ticket.AgeGroup.ADULT -> "Adult"
                Ticket.AgeGroup.CHILD -> "Child"
                else -> "Ticket"
            }
        } ${item.ticketName}"

    SubHeaderLarge(
        state = SubHeaderType.CHECKBOX,
        isChecked = item.isSelected,

        onCheckedChange = { ticketSelected.invoke(item.id) },

        text = header,
        subText = subheader,
        subText2 = item.seatInfo,
    )
}

private val sampleTickets = arrayListOf(
    RefundItem(
        ticketId = "XXX1",
        departureLocation = "London Euston",
        arrivalLocation = "Manchester Piccadilly",
        validFromDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.CHILD,
        ticketType = "Off Peak Day Single",
        ticketSubtype = "Single",
        reservationDetails = "Coach A, Seat 4"
    ),
    RefundItem(
        ticketId = "XXX2",
        departureLocation = "London Euston",
        arrivalLocation = "Manchester Piccadilly",
        validFromDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.ADULT,
        ticketType = "Off Peak Day Single",
        ticketSubtype = "Single",
        isSelected = true,
        reservationDetails = "Out: Coach A, Seat 4; Coach B, Seat 5"
    ),
    RefundItem(
        ticketId = "XXX3",
        departureLocation = "Manchester Piccadilly",
        arrivalLocation = "London Euston",
        validFromDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.CHILD,
        ticketType = "Anytime Short Distance Return",
        ticketSubtype = "Return",
        reservationDetails = "Out: Coach A, Seat 4; Coach B, Seat 5\nRet: Coach C, Seat5"
    ),
    RefundItem(
        ticketId = "XXX4",
        departureLocation = "Manchester Piccadilly",
        arrivalLocation = "London Euston",
        validFromDate = "2022-05-32T12:44:00Z",
        ageGroup = Ticket.AgeGroup.ADULT,
        ticketType = "Anytime Short Distance Return",
        ticketSubtype = "Return",
        reservationDetails = "Out: Coach A, Seat 4; Coach B, Seat 5\n" +
                "Ret: Coach C, Seat5; Coach R, Seat 34"
    )
)
