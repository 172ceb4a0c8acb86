/*
 * Runs a change-of-journey screen. An Init event fetches the ticket, user choices from the screen
 * become reducer inputs, and dismissing the picker validates the chosen dates before acting. The
 * ticket fetch runs on the io scheduler and delivers its result on the ui scheduler; the stored
 * ticket and the two leave-at flags are then shared by the picker, the validation and the outgoing
 * requests. Init must finish loading before Dismissed can do anything, because both outcomes of
 * validateAndLoad need the stored ticket.
 */
package app.refunds.ticketoptions

import app.renmerio.ChangeOfJourneyPresenter
import app.ui.extensions.letAll2
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.scheduling.SchedulerProvider
import ticketoptions.ChangeJourneyContract
import ticketoptions.ChangeJourneyView
import app.tickets.api.TicketApi
import app.timeutil.TimeUtils
import ralrilin.ChangeOfJourneyTracker
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import date.DateUtils.isAfter
import date.DateUtils.isBefore
import java.util.Calendar
import javax.inject.Inject

/**
 * The presentation logic of the views that give the user ability to change the journey
 * with options of selecting dates, leaving ats etc.
 */
class ChangeJourneyPresenter @Inject constructor(
    private val ticketRepository: TicketApi,
    private val analytics: ChangeOfJourneyTracker,
    private val resourceProvider: ResourceProvider,
    private val schedulerProvider: SchedulerProvider,
    private val flavourProvider: FlavourProvider,
    private val reducer: TicketOptionsReducer,
    private val searchHandler: ChangeOfJourneyPresenter,
) : BasePresenter<ChangeJourneyView>(), ChangeJourneyContract {

    /**
     * Null until fetchTicket succeeds; while null, loadChangeJourney does nothing.
     */
    private var unifiedTicket: UnifiedTicket? = null
    private var postSalesOptionsData: PostSalesOptionsData? = null
    /**
     * Written only by DateTimeSelected for the matching direction; read by the date picker as its
     * initial mode, by isArrivalTooSoon, and by both request paths.
     */
    private var outwardEnabled: Boolean = true
    private var returnEnabled: Boolean = true
    /**
     * Keeps the automatic outward picker to at most one opening, even if a second Init loads a
     * ticket again.
     */
    private var autoOutwardPending = true
    val isOutwardEnabled: Boolean
        get() = outwardEnabled

    val isReturnEnabled: Boolean
        get() = returnEnabled

    /**
     * Checks run in the order of the when branches, and only the first failure shows a dialog;
     * action runs only when every check passes, and each check applies only to selected legs.
     */
    private fun validateThen(action: () -> Unit) {
        val state = reducer.state
        val outIsSelected = state.outwardLeg.isSelected
        val retIsSelected = state.returnLeg?.isSelected == true
        // An unselected leg yields null here, so the ordering checks fall back to that leg's
        // leaveAt.
        val outDateTime = if (outIsSelected) state.outwardLeg.dateTime else null
        val retDateTime = if (retIsSelected) state.returnLeg?.dateTime else null

        val out = state.outwardLeg.leaveAt
        val ret = state.returnLeg?.leaveAt

        when {
            outIsSelected && isOutwardInPast(outDateTime) -> showValidationError(
                resourceProvider.getStringFormatted(
                    R.string.change_of_journey_validation_error_outward_journey_in_the_past,
                    TimeUtils.formatDayTime(outDateTime)
                )
            )
            // A return time equal to now counts as past, while an outward time only fails when it
            // is strictly in the past.
            retIsSelected && isReturnInPast(retDateTime) -> showValidationError(
                resourceProvider.getStringFormatted(
                    R.string.change_of_journey_validation_error_return_journey_in_the_past,
                    TimeUtils.formatDayTime(retDateTime)
                )
            )
            // Fires only when the outward flag is false and the outward time is now.
            outIsSelected && isArrivalTooSoon(outDateTime) -> showValidationError(
                resourceProvider.getStringFormatted(
                    R.string.change_of_journey_validation_error_outward_arrival_too_soon,
                    TimeUtils.formatDayTime(outDateTime)
                )
            )
            // Applies only if the return leg offers a departure-time option; e.g. outward selected
            // for Tue 10:00 and return unselected with leaveAt Mon 18:00 gives this error with
            // both times.
            outIsSelected && state.returnLeg?.showDepartureTimeOption == true && outDateTime != null && outDateTime.isAfter(retDateTime ?: ret) -> showValidationError(
                resourceProvider.getStringFormatted(
                    R.string.change_of_journey_validation_error_outward_journey_after_return_journey,
                    TimeUtils.formatDayTime(outDateTime),
                    TimeUtils.formatDayTime(retDateTime ?: ret)
                )
            )
            // Mirrors the check above, comparing the return time against the outward time, or
            // against the outward leaveAt when outward is unselected.
            retIsSelected && retDateTime != null && retDateTime.isBefore(outDateTime ?: out) -> showValidationError(
                resourceProvider.getStringFormatted(
                    R.string.change_of_journey_validation_error_return_journey_before_outward_journey,
                    TimeUtils.formatDayTime(retDateTime),
                    TimeUtils.formatDayTime(outDateTime ?: out)
                )
            )
            else -> action()
        }
    }

    /**
     * Passes the reducer state and both flags to searchHandler; its callbacks toggle progress,
     * move to ticket selection on success, or show an error dialog that gets the failure
     * negative-button text.
     */
    private fun loadChangeJourney() {
        unifiedTicket?.let {
            searchHandler.requestPicoChange(it, reducer.state, outwardEnabled, returnEnabled, disposables,
                    showProgressDialog = { visible -> view?.setProgressVisible(visible) },
                    displaySuccessModal = { view?.navigateToTicketSelection() },
                    handleErrorDialog = { title, message, positiveText, isCancelable ->
                        view?.showInfoDialog(title, message, positiveText, resourceProvider.getString(R.string.change_of_journey_failure_dialog_negative_button), null, isCancelable)
                    }
            )
        }
    }

    /**
     * The subscription goes into disposables, the same container that loadChangeJourney hands to
     * requestPicoChange.
     */
    private fun loadTicket(ticketEvent: TicketOptionsEvent.Init) {
        disposables.add(
            ticketRepository.fetchTicket(ticketEvent.ticketId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { ticket -> onTicketLoaded(ticketEvent, ticket) },
                    { e -> onTicketError(e) }
                )
        )
    }

    /**
     * The ticket is stored before dispatching, so later events can use it when the reducer state
     * changes.
     */
    private fun onTicketLoaded(ticketEvent: TicketOptionsEvent.Init, ticket: UnifiedTicket) {
        unifiedTicket = ticket
        postSalesOptionsData = ticketEvent.postSalesOptionsData
        reducer.dispatch(TicketOptionsInput.TicketsLoaded(ticket, ticketEvent.postSalesOptionsData))
        // Example: a single-direction ticket for one traveller opens the outward picker at once;
        // with two travellers or a return service, nothing opens.
        if (ticket.returnService == null && ticket.getTravellersCount() < 2) {
            if (autoOutwardPending) {
                showOutwardDates(ticket)
                autoOutwardPending = false
            }
        }
    }

    /**
     * The throwable is not inspected; every fetch failure leads to the same view error.
     */
    private fun onTicketError(e: Throwable) {
        view?.showTicketSelectionError()
    }

    private fun showJourneyDates(direction: JourneyDirection) {
        // The elvis applies only to the return branch, so a missing return leg returns without
        // showing a picker; state comes from stateFlow.value, not reducer.state.
        val leg = if (direction == JourneyDirection.OUTWARD) reducer.stateFlow.value.outwardLeg else reducer.stateFlow.value.returnLeg ?: return

        view?.showDatePicker(
            direction,
            if (direction == JourneyDirection.OUTWARD) outwardEnabled else returnEnabled,
            leg.leaveAt,
            leg.dateTime ?: leg.leaveAt,
            resourceProvider.getString(if (direction == JourneyDirection.OUTWARD) R.string.outward_journey else R.string.return_journey)
        )
    }

    private fun showOutwardDates(ticket: UnifiedTicket) {
        // Seeds both picker dates from the ticket's outward departure rather than from reducer
        // state, because it runs just after TicketsLoaded.
        view?.showDatePicker(
            JourneyDirection.OUTWARD,
            outwardEnabled,
            ticket.outwardService?.departureTimeCalendar,
            ticket.outwardService?.departureTimeCalendar,
            resourceProvider.getString(R.string.outward_journey)
        )
    }

    private fun showValidationError(s: String) {
        // No positive button is given and the dialog is not cancelable, so the user leaves it only
        // through the negative button.
        view?.showInfoDialog(
            resourceProvider.getString(R.string.change_of_journey_validation_error_dialog_title),
            s,
            null, resourceProvider.getString(R.string.change_of_journey_validation_error_dialog_negative_button), null, false)
    }

    override fun handleIntent(intent: TicketOptionsEvent) {
        when (intent) {
            is TicketOptionsEvent.Init -> loadTicket(intent)
            is TicketOptionsEvent.TicketSelected -> reducer.dispatch(TicketOptionsInput.DateClicked(intent.travelDirection, intent.isSelected))
            is TicketOptionsEvent.DateTimeClicked -> showJourneyDates(intent.travelDirection)
            is TicketOptionsEvent.DateTimeSelected -> {
                // The flag is set before dispatching, so validation and requests that follow see
                // the same leave-at choice the reducer got.
                if (intent.travelDirection == JourneyDirection.OUTWARD) outwardEnabled = intent.leaveAtSelected else returnEnabled = intent.leaveAtSelected
                reducer.dispatch(TicketOptionsInput.DateSelected(intent.outputCalendar, intent.leaveAtSelected, intent.travelDirection))
            }
            is TicketOptionsEvent.Dismissed -> validateAndLoad()
            is TicketOptionsEvent.Opened -> view?.openLink(resourceProvider.getString(R.string.url_coj_help_page))
        }
    }

    /**
     * Every attach records a picker-click analytics event through onStop.
     */
    override fun attachView(view: ChangeJourneyView) {
        super<BasePresenter>.attachView(view)
        onStop()
    }

    override fun onStop() {
        analytics.trackOutwardReturnPickerClick()
    }

    private fun isArrivalTooSoon(date: Calendar?): Boolean {
        return date != null && !outwardEnabled && TimeUtils.isNow(date)
    }

    private fun isOutwardInPast(date: Calendar?): Boolean {
        return date?.let { TimeUtils.isInPast(it) } ?: false
    }

    private fun isReturnInPast(date: Calendar?): Boolean {
        return (date != null && ((TimeUtils.isInPast(date) || TimeUtils.isNow(date))))
    }

    /**
     * The change-of-journey flavour requests the change directly; other flavours navigate to
     * search results built from whichever leg is selected, outward first.
     */
    private fun validateAndLoad() = validateThen {
        if (flavourProvider.isChangeOfJourneyFlavour()) {
            loadChangeJourney()
            return@validateThen
        }
        // Runs the search only when both the ticket and the state are present
        letAll2(unifiedTicket, reducer.state) { ticket, state ->
            view?.navigateToSearchResults(
                    searchHandler.buildWlRequest(
                            ticket,
                        state,
                        if (state.outwardLeg.isSelected) state.outwardLeg else state.returnLeg,
                        null, null,
                        isOutwardEnabled,
                        isReturnEnabled
                    )
            )
        }
    }
}

enum class JourneyDirection {
    OUTWARD,
    RETURN
}
