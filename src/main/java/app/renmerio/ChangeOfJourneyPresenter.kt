/*
 * Builds change-of-journey requests from a ticket and its chosen leg states, sends them, stores a
 * usable result and reports the outcome through callbacks the caller supplies. Both public
 * senders, requestPicoChange and requestWlChange, funnel into requestChange. That method picks a
 * network path by flavour, saves a usable successful selection into preferences and dataHolder,
 * then on the UI scheduler shows either the success modal or an error dialog. buildWlRequest
 * prepares the request that requestWlChange takes. Each send first clears the given
 * CompositeDisposable, so only the latest request stays subscribed.
 */
package app.renmerio

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.refunds.ticketoptions.TicketLegState
import app.refunds.ticketoptions.TicketOptionsState
import app.tickets.api.TicketApi
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import com.avantiwestcoast.R
import com.selridex.app.model.JourneyTimeType
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.ChangeOfJourneyRequest
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestPico
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.net.models.FGErrorCode
import date.DateFormatter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.scheduling.SchedulerProvider
import selvodor.fares.FareHelper
import javax.inject.Inject

/**
 * postSalesRepository (a TicketRepository) sends the change request, while ticketRepository (a
 * TicketApi) is used only to fetch the ticket in the non-Pico path.
 */
class ChangeOfJourneyPresenter @Inject constructor(
    private val preferences: PreferencesManager,
    private val postSalesRepository: TicketRepository,
    private val schedulerProvider: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val flavourProvider: FlavourProvider,
    private val dataHolder: DataHolder,
    private val ticketRepository: TicketApi
) {

    /**
     * Takes the date-time and time type from chosenState alone. The flag fed to journeyTimeType is
     * outwardTicket when the original outward leg is selected, otherwise returnTicket.
     */
    fun buildWlRequest(
        ticket: UnifiedTicket,
        originalState: TicketOptionsState,
        chosenState: TicketLegState?,
        chosenInward: Int?,
        chosenOutward: String?,
        outwardTicket: Boolean,
        returnTicket: Boolean
    ): ChangeOfJourneyRequestWL {

        // orderId must be non-null here, because the !! throws otherwise.
        val ticketId = ticket.orderId!!
        val tripId = ticket.tripId
        val outwardTicketSelected = originalState.outwardLeg.isSelected
        val returnTicketSelected = originalState.returnLeg?.isSelected ?: false
        val outwardDateTime = formatDateTime(chosenState)
        // For example, with the outward leg selected and outwardTicket true, a selected
        // chosenState with a date-time gives LEAVING. If chosenState is unselected, the result is
        // null.
        val timeType = journeyTimeType(chosenState, if (originalState.outwardLeg.isSelected) outwardTicket else returnTicket)
        return ChangeOfJourneyRequestWL(ticketId, tripId, outwardTicketSelected, returnTicketSelected, chosenInward, chosenOutward, timeType, outwardDateTime)
    }

    /**
     * Does nothing when ticket.id is null. Both legs go into the request, and an unselected or
     * undated leg contributes null time and type.
     */
    fun requestPicoChange(
        ticket: UnifiedTicket,
        originalState: TicketOptionsState,
        outwardTicket: Boolean,
        returnTicket: Boolean,
        compositeDisposable: CompositeDisposable,
        showProgressDialog: (Boolean) -> Unit,
        displaySuccessModal: () -> Unit,
        handleErrorDialog: (String?, String?, String?, Boolean) -> Unit
    ) {
        ticket.id?.run {
            val outwardTime = formatDateTime(originalState.outwardLeg)
            val outwardTimeType = journeyTimeType(originalState.outwardLeg, outwardTicket)
            val returnTime = formatDateTime(originalState.returnLeg)
            val returnTimeType = journeyTimeType(originalState.returnLeg, returnTicket)
            val request = ChangeOfJourneyRequestPico(this, outwardTimeType, outwardTime, returnTimeType, returnTime)
            // Time types are passed on as their titles, because saveSelection stores them as
            // strings in JourneyParams.
            requestChange(
                id = this,
                request = request,
                outwardTicket = originalState.outwardLeg.isSelected,
                returnTicket = originalState.returnLeg?.isSelected ?: false,
                outwardTime = request.outwardTime,
                outwardTimeType = request.outwardTimeType?.title,
                returnTime = request.returnTime,
                returnTimeType = request.returnTimeType?.title,
                ticketType = ticket.type,
                compositeDisposable = compositeDisposable,
                showProgressDialog = showProgressDialog,
                displaySuccessModal = displaySuccessModal,
                handleErrorDialog = handleErrorDialog
            )
        }
    }

    /**
     * Only the outward time fields and the selection flags come from the request. The return time,
     * return type and ticket type are left null, so saveSelection never marks the result as a
     * return or double-single.
     */
    fun requestWlChange(
        ticketId: String,
        request: ChangeOfJourneyRequestWL,
        compositeDisposable: CompositeDisposable,
        showProgressDialog: (Boolean) -> Unit,
        displaySuccessModal: () -> Unit,
        handleErrorDialog: (String?, String?, String?, Boolean) -> Unit
    ) {
        requestChange(
            id = ticketId,
            request = request,
            outwardTicket = request.outwardSelected,
            returnTicket = request.returnSelected,
            outwardTime = request.time,
            outwardTimeType = request.timeType?.title,
            returnTime = null,
            returnTimeType = null,
            ticketType = null,
            compositeDisposable = compositeDisposable,
            showProgressDialog = showProgressDialog,
            displaySuccessModal = displaySuccessModal,
            handleErrorDialog = handleErrorDialog
        )
    }

    /**
     * Yields null unless the leg exists, is selected and has a dateTime. Otherwise refundable true
     * gives LEAVING and false gives ARRIVING.
     */
    private fun journeyTimeType(
        legState: TicketLegState?,
        refundable: Boolean
    ) = legState?.run { takeIf { isSelected && dateTime != null } }
        ?.let {
            if (refundable) {
                JourneyTimeType.LEAVING
            } else {
                JourneyTimeType.ARRIVING
            }
        }

    /**
     * Uses the same gate as journeyTimeType, so a time is produced exactly when a time type is,
     * given the same leg.
     */
    private fun formatDateTime(legState: TicketLegState?) =
        legState?.run { takeIf { isSelected && dateTime != null } }
            ?.dateTime?.let {
                DateFormatter.format(
                    it.time,
                    DateFormatter.DATE_TIME_FORMAT
                )
            }

    private fun requestChange(
        id: String,
        request: ChangeOfJourneyRequest,
        outwardTicket: Boolean,
        returnTicket: Boolean,
        outwardTime: String?,
        outwardTimeType: String?,
        returnTime: String?,
        returnTimeType: String?,
        ticketType: TicketType?,
        compositeDisposable: CompositeDisposable,
        showProgressDialog: (Boolean) -> Unit,
        displaySuccessModal: () -> Unit,
        handleErrorDialog: (String?, String?, String?, Boolean) -> Unit
    ) {
        // Disposes any earlier in-flight request before starting this one, so late results from it
        // never reach the callbacks.
        compositeDisposable.clear()
        // In Pico flavour the change request is sent alone. Otherwise it is zipped with a ticket
        // fetch, and a failure of either call fails the whole Single.
        val changeOfJourney = if (flavourProvider.isPicoFlavour()) {
            postSalesRepository.changeOfJourney(request)
        } else {
            // Overwrites originalSearch with passenger counts from the fetched ticket, and only
            // when data is present. For example, 1 adult and 1 child sum to 2, giving isGroup
            // true, while 1 adult alone gives false.
            Single.zip(
                ticketRepository.fetchTicket(id),
                postSalesRepository.changeOfJourney(request)
            ) { unifiedTicket, ticketSelectionResult ->
                ticketSelectionResult.data?.originalSearch = OriginalSearch(
                    passengerType = "Single",
                    isGroup = (unifiedTicket.adults + unifiedTicket.children) > 1,
                    origin = null,
                    destination = null,
                    garvoriaPassengerGroups = listOf(RailcardPassengerGroups(
                        adults = unifiedTicket.adults,
                        children = unifiedTicket.children
                    ))
                )
                // Returns the same result object, now carrying the rebuilt originalSearch.
                ticketSelectionResult
            }
        }
        // Saving runs in doOnSuccess, ahead of observeOn, so stored data is in place before the UI
        // callbacks run. An exception thrown while saving goes to the error branch.
        val obs = changeOfJourney
            .doOnSuccess {
                // Only successful results are saved, and saveSelection still skips results that
                // fail isSelectionUsable.
                if (it.isSuccessful) {
                    saveSelection(
                        outwardTicket,
                        returnTicket,
                        outwardTime,
                        outwardTimeType,
                        returnTime,
                        returnTimeType,
                        ticketType,
                        it
                    )
                }
            }
        // The progress dialog is shown on subscription and hidden at the end of both the success
        // and error branches.
        compositeDisposable.add(obs.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                showProgressDialog(true)
            }
            .subscribe({
                // User-friendly errors are checked first, so the first one is shown even when the
                // result also reports success.
                if (!it.userFriendlyErrors.isNullOrEmpty()) {
                    it.userFriendlyErrors?.firstOrNull()?.let {
                        showErrorDialog(
                            it.title,
                            it.detail,
                            it.code,
                            handleErrorDialog = handleErrorDialog
                        )
                    }
                } else if (it.isSuccessful) {
                    // Missing data, or data without the services the selected legs need, ends in
                    // the generic error dialog.
                    it.data?.run {
                        if (isSelectionUsable(this, outwardTicket, returnTicket)) {
                            displaySuccessModal()
                        } else {
                            showErrorDialog(handleErrorDialog = handleErrorDialog)
                        }
                    } ?: showErrorDialog(handleErrorDialog = handleErrorDialog)
                } else if (it.isErrorGraceful && flavourProvider.isPicoFlavour()) {
                    // Graceful errors get special handling only in Pico flavour. isSingle is true
                    // when either time is null, as in a request with only the outward leg dated.
                    showPostSaleErrors(outwardTime == null || returnTime == null, it, handleErrorDialog)
                } else {
                    showErrorDialog(handleErrorDialog = handleErrorDialog)
                }
                // Progress is hidden only after the dialog or modal callback has run.
                showProgressDialog(false)
            }, {
                // Network failures, ticket fetch failures and exceptions from saving all end here
                // with the generic dialog.
                showErrorDialog(handleErrorDialog = handleErrorDialog)
                showProgressDialog(false)
            }))
    }

    /**
     * Shows the description of the first error carrying either post-sale code, under the default
     * title and with isSingle. Any other error list, including an empty one, falls back to the
     * generic dialog with isSingle false.
     */
    private fun showPostSaleErrors(isSingle: Boolean, selectionResult: TicketSelectionResult, handleErrorDialog: (String?, String?, String?, Boolean) -> Unit) {
        var handled = false
        selectionResult.errors.find {
            it.errorCode == FGErrorCode.POST_SALE_NOT_POSSIBLE || it.errorCode == FGErrorCode.POST_SALE_TICKET_NOT_FOUND
        }?.apply {
            showErrorDialog(null, this.errorDesc, null, isSingle, handleErrorDialog)
            handled = true
        }
        if (!handled) {
            showErrorDialog(handleErrorDialog = handleErrorDialog)
        }
    }

    private fun saveSelection(outwardTicket: Boolean, returnTicket: Boolean, outwardTime: String?, outwardTimeType: String?, returnTime: String?, returnTimeType: String?, ticketType: TicketType?, selectionResult: TicketSelectionResult) {
        selectionResult.data?.let {
            with(it) {
                // For example, a DOUBLE_SINGLE ticket with only the return leg chosen (outward
                // false, return true) gives true. Any other combination gives false.
                val isDoubleSingle = ticketType == TicketType.DOUBLE_SINGLE && !outwardTicket && returnTicket

                if (isSelectionUsable(it, outwardTicket, returnTicket)) {
                    // Writes 0 as the payment-success value before the new selection is stored.
                    preferences.savePaymentSuccess(0)
                    val isReturn = ticketType == TicketType.RETURN

                    // The holder is cleared before the new selection and journey parameters are
                    // assigned.
                    dataHolder.clearTicketAndServiceData()
                    dataHolder.selvoDor = it

                    // Station names come from the first outward service, or else from the first
                    // return service with departure and arrival swapped, since that leg runs the
                    // other way. Passenger counts sum over all groups and are 0 when there are
                    // none. For tickets other than RETURN, both change flags are set true
                    // regardless of the legs chosen.
                    dataHolder.journeyParams = JourneyParams(
                        journeyType = originalSearch?.journeyType,
                        originNlc = originalSearch?.origin?.nlc,
                        originName = outwardServices?.firstOrNull()?.departureLocation ?: returnServices?.firstOrNull()?.arrivalLocation,
                        destinationNlc = originalSearch?.destination?.nlc,
                        destinationName = outwardServices?.firstOrNull()?.arrivalLocation ?: returnServices?.firstOrNull()?.departureLocation,
                        outwardTime = outwardTime,
                        outwardTimeType = outwardTimeType,
                        returnTime = returnTime,
                        returnTimeType = returnTimeType,
                        adults = originalSearch?.garvoriaPassengerGroups?.sumOf { it.adults } ?: 0,
                        children = originalSearch?.garvoriaPassengerGroups?.sumOf { it.children } ?: 0,
                        braroza = originalSearch?.garvoriaPassengerGroups?.let { with(FareHelper) { it.toRailcardCodes() } },
                        promoCode = null,
                        seasonTypes = null,
                        viaCrs = null,
                        garvoriaPassengerGroups = originalSearch?.garvoriaPassengerGroups?.toTypedArray(),
                        avoidCrs = null,
                        smartcards = emptyList(),
                        originalOutwardFareClass = originalSearch?.originalOutwardFareClassType,
                        originalReturnFareClass = originalSearch?.originalReturnFareClassType,
                        isChangeOutwardJourneySelected = if (isReturn) outwardTicket else true,
                        isChangeReturnJourneySelected = if (isReturn) returnTicket else true,
                        isReturnOfReturnOfTwoSingles = isDoubleSingle,
                        createdAt = LocalDateTime.now(ZoneId.of("Europe/London"))
                    )
                }
            }
        }
    }

    /**
     * In outward-only flavour, any selected leg needs only outward services. Otherwise both legs
     * need both service lists, one leg needs its own list, and neither leg selected is never
     * usable. For example, a return-only choice outside that flavour checks hasReturnServices.
     */
    private fun isSelectionUsable(selvoDor: TicketSelection, outwardTicket: Boolean, returnTicket: Boolean) =
        if ((flavourProvider.isOutwardOnlyFlavour() && outwardTicket) || (flavourProvider.isOutwardOnlyFlavour() && returnTicket)) {
            selvoDor.hasOutwardServices()
        } else if (outwardTicket && returnTicket){
            selvoDor.hasOutwardServices() && selvoDor.hasReturnServices()
        } else if (outwardTicket && !returnTicket){
            selvoDor.hasOutwardServices()
        } else if (!outwardTicket && returnTicket) {
            selvoDor.hasReturnServices()
        } else false

    /**
     * A null title or message is replaced by the change-of-journey failure strings from resources,
     * while errored and isSingle pass through unchanged.
     */
    private fun showErrorDialog(title: String? = null,
                                message: String? = null,
                                errored: String? = null,
                                isSingle: Boolean = false,
                                handleErrorDialog: (String?, String?, String?, Boolean) -> Unit) {
        handleErrorDialog(
            title ?: resourceProvider.getString(R.string.change_of_journey_failure_dialog_title),
            message ?: resourceProvider.getString(R.string.change_of_journey_failure_dialog_message_generic),
            errored,
            isSingle
        )
    }

}
