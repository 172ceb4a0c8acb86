/*
 * Keeps season options state as a store, where reduce sends each event to a handler that replaces
 * the state through setState. Init builds a fresh state from the refund ticket and ignores the old
 * state, while the other events copy the old state with some fields changed. The presenter also
 * calls parseLastUsedDate to seed its date picker.
 */
package sytavan

import app.mvp.StateStore
import app.scheduling.TimeProvider
import app.timeutil.TimeUtils
import date.DateFormatter
import date.DateUtils
import java.util.Calendar
import java.util.Date
import sytavan.RefundSeasonOption.NONE
import sytavan.SeasonOptionsEvent.DateUpdatedEvent
import sytavan.SeasonOptionsEvent.GoldCardReturnOptionChangedEvent
import sytavan.SeasonOptionsEvent.GoldCardToggleEvent
import sytavan.SeasonOptionsEvent.InitEvent

class SeasonOptionsReducer(
    private val timeProvider: TimeProvider,
    initialState: SeasonOptionsState = SeasonOptionsState()
) : StateStore<SeasonOptionsState, SeasonOptionsEvent>(initialState) {

    /**
     * The season counts as started once outDate is in the past, and lastUsedDate falls back to the
     * ticket end date.
     */
    private fun reduceInit(event: InitEvent) {
        val startDate = DateFormatter.getCalendarFromTime(event.refundTicket.outDate)

        setState(
            SeasonOptionsState(
                ticket = event.refundTicket,
                seasonDateStarted = TimeUtils.isInPast(startDate),
                continueButtonEnabled = true,
                lastUsedDate = event.lastUsedDate ?: parseLastUsedDate(event.refundTicket.endDate),
                isGoldCard = event.goldCardReturnOption != NONE,
                goldCardReturnOption = event.goldCardReturnOption
            )
        )
    }

    private fun reduceDateUpdated(state: SeasonOptionsState, event: DateUpdatedEvent) {
        setState(state.copy(lastUsedDate = event.lastUsedDate))
    }

    private fun reduceGoldCardReturnOption(
        state: SeasonOptionsState,
        event: GoldCardReturnOptionChangedEvent
    ) {
        // Picking a return option re-enables continue after a gold card toggle has disabled it.
        setState(state.copy(continueButtonEnabled = true, goldCardReturnOption = event.goldCardReturnOption))
    }

    private fun reduceGoldCardToggle(state: SeasonOptionsState, event: GoldCardToggleEvent) {
        // Any toggle clears the return option, so a new choice is needed before continue is
        // enabled again.
        setState(
            state.copy(
                continueButtonEnabled = !event.isGoldCard, // False when event.isGoldcard is True
                isGoldCard = event.isGoldCard,
                goldCardReturnOption = NONE
            )
        )
    }

    /**
     * Returns the earlier of the parsed date and now; a null or unparsable string leaves a fresh
     * now() reading. For example, an end date next month gives now, and one from last week gives
     * that date.
     */
    fun parseLastUsedDate(dateString: String?): Calendar {
        val now = timeProvider.now()
        val lastUsedDate = timeProvider.now()
        dateString?.let { last ->
            val parsed: Date? = DateFormatter.parser.parse(last)
            parsed?.let {
                lastUsedDate.time = parsed
            }
        }
        return if (with(DateUtils) { now.isAfter(lastUsedDate) }) lastUsedDate else now
    }

    override fun reduce(oldState: SeasonOptionsState, event: SeasonOptionsEvent) {
        when (event) {
            is InitEvent -> reduceInit(event)
            is DateUpdatedEvent -> reduceDateUpdated(oldState, event)
            is GoldCardToggleEvent -> reduceGoldCardToggle(oldState, event)
            is GoldCardReturnOptionChangedEvent -> reduceGoldCardReturnOption(oldState, event)
        }
    }
}
