/*
 * Draws the change-of-journey options from a TicketOptionsState and passes each tap back through
 * the callbacks, keeping no state of its own besides the scroll position. The state decides the
 * selection control, which legs appear and whether the search can run. The caller updates the
 * state after onTicketSelected or onDateTimeClicked, and the screen is drawn again from the new
 * state. LegCard draws one leg, and format writes its times.
 */
package ticketoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.refunds.ticketoptions.JourneyDirection
import app.refunds.ticketoptions.TicketLegState
import app.refunds.ticketoptions.TicketOptionsState
import app.refunds.ticketoptions.TicketOptionsState.SelectionMode
import com.avantiwestcoast.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The change-of-journey options: one card per leg of the ticket (the return leg only when it can be
 * changed too), each chosen with a checkbox or radio button and given a new time, then the search.
 * onLoad opens the help page; onBackNav runs the search once the choice is complete.
 */
@Composable
fun CojTicketSelectionScreen(
    selectionEnabled: Boolean,
    dataState: TicketOptionsState,
    onTicketSelected: (JourneyDirection, Boolean) -> Unit,
    onDateTimeClicked: (JourneyDirection) -> Unit,
    onBackNav: () -> Unit,
    onLoad: () -> Unit
) {
    // While loading, only a centred spinner is shown, and the return stops the legs and buttons
    // from being drawn at all.
    if (dataState.isLoading) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
        return
    }
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        LegCard(dataState.outwardLeg, dataState.selectionMode, selectionEnabled, onTicketSelected, onDateTimeClicked)
        // Reading the leg into a local lets the null check below smart-cast it for LegCard.
        val returnLeg = dataState.returnLeg
        // The return card needs both the showReturn flag and a non-null leg; if either is missing,
        // only the outward card is drawn.
        if (dataState.showReturn && returnLeg != null) {
            LegCard(returnLeg, dataState.selectionMode, selectionEnabled, onTicketSelected, onDateTimeClicked)
        }
        // The search button stays disabled until the state says the choice can be searched.
        Button(onClick = onBackNav, enabled = dataState.isSearchable, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.change_of_journey_find_trains))
        }
        TextButton(onClick = onLoad, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.change_of_journey_help))
        }
    }
}

@Composable
private fun LegCard(
    leg: TicketLegState,
    selectionMode: SelectionMode,
    selectionEnabled: Boolean,
    onTicketSelected: (JourneyDirection, Boolean) -> Unit,
    onDateTimeClicked: (JourneyDirection) -> Unit
) {
    val direction = leg.journeyDirection
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox reports its new checked value, so a leg can be turned off. The
                // radio button always reports true, so tapping it never clears the leg. NONE draws
                // no control, leaving only the title.
                when (selectionMode) {
                    SelectionMode.CHECKBOX -> Checkbox(
                        checked = leg.isSelected,
                        enabled = selectionEnabled,
                        onCheckedChange = { onTicketSelected(direction, it) }
                    )
                    SelectionMode.RADIOBUTTON -> RadioButton(
                        selected = leg.isSelected,
                        enabled = selectionEnabled,
                        onClick = { onTicketSelected(direction, true) }
                    )
                    SelectionMode.NONE -> Unit
                }
                // Any direction other than OUTWARD gets the return-journey title.
                Text(
                    stringResource(
                        if (direction == JourneyDirection.OUTWARD) R.string.outward_journey else R.string.return_journey
                    ),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Each of these detail lines appears only when its value is non-null.
            leg.station?.let { Text(stringResource(R.string.change_of_journey_towards, it)) }
            leg.adults?.let { Text(it) }
            leg.children?.let { Text(it) }
            leg.leaveAt?.let { Text(stringResource(R.string.change_of_journey_booked_time, format(it))) }
            // The time button is enabled only while its leg is selected. Its label shows the
            // chosen time, or a prompt when no time is set yet.
            if (leg.showDepartureTimeOption) {
                OutlinedButton(onClick = { onDateTimeClicked(direction) }, enabled = leg.isSelected) {
                    Text(leg.dateTime?.let { format(it) } ?: stringResource(R.string.change_of_journey_choose_time))
                }
            }
        }
    }
}

/**
 * Builds a new SimpleDateFormat on each call. Locale.UK gives English day and month abbreviations,
 * and HH gives hours 00 to 23, so an evening time shows as 19:30, not 7:30.
 */
private fun format(calendar: Calendar): String =
    SimpleDateFormat("EEE d MMM, HH:mm", Locale.UK).format(calendar.time)
