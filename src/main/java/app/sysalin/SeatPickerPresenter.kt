/*
 * Drives a train seat-picker screen. showJourneyDetails copies the journey, reservation and coach
 * data into mutable fields and builds an analytics summary. onViewAttached then turns the
 * reservations into passenger seat slots held in mSeatMap, works out a state for every coach, and
 * renders the loaded coach as an HTML seat map for the view. Seat taps and coach taps change coach
 * states and slot places in place and then re-render the map. Saving posts a
 * SeatReservationRequest on the io scheduler and handles the reply on the ui scheduler. Analytics
 * events go out with bookingId and journeyId at each step.
 */
package app.sysalin

import app.calrenia.analytics.SeatPickerAnalyticsTracker
import app.calrenia.analytics.SeatPickerSuccessAnalytics
import api.ApiService
import app.coach.model.CoachState
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Reservation
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.TicketTypeInfo
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.TimetableJourney
import app.config.FeatureConfig
import config.ResourceProvider
import date.DateFormatter
import app.ui.util.DelayFormatter
import app.mvp.BasePresenter
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.scheduling.SchedulerProvider
import seatmap.SeatMap
import seatmap.SeatMapBuilder
import seatmap.SeatMapSeat
import seat.SeatFeature as SeatAttribute
import viewmodel.SeatPickerViewModel
import seatreservation.Coach
import seatreservation.CoachList
import seatreservation.Seat
import seatreservation.SeatReservationDataSeat
import seatreservation.SeatReservationRequest
import app.seatselection.SeatListItem.SeatItem
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.syretro.getTicketFlagMessages
import app.syretro.toJourneySearch
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The TicketsView overrides are the entry points. The private helpers below them share this
 * class's mutable fields, so the order in which the overrides run decides which data each helper
 * sees.
 */
class SeatPickerPresenter @Inject constructor(
    private val schedulers: SchedulerProvider,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigProvider: FeatureConfig,
    private val networkManager: ApiService,
    private val seatMapBuilder: SeatMapBuilder,
    private val seatPickerAnalytics: SeatPickerAnalyticsTracker
) : BasePresenter<TicketsPresenterView>(), TicketsView {
    /**
     * Taken from the view model's seatCount. It sets how many slots buildSeatList pads up to,
     * picks the plural forms in showServerError, and feeds checkSeatLimit.
     */
    private var passengerCount = 0
    /**
     * The coaches' state fields are overwritten in place by buildCoachState and refreshCoaches, so
     * this list also holds which coach is Loaded.
     */
    private var coachList: CoachList? = null
    /**
     * Only replaced when the view model gives a non-null class. While it stays null, a coach
     * matches only if its own fareClass is null.
     */
    private var fareClass: FareClassType? = null
    /**
     * Assigned only in buildSeatList. updateSeatState, updateSeatMap, seatCoachName and the
     * save-success path all read it, so buildSeatList must have run before any of them.
     */
    private lateinit var mSeatMap: SeatMap
    /**
     * The slot last chosen through showPassengerSelection. updateSeatState puts a tapped place
     * into this slot. Nothing in this class clears it.
     */
    private var selectedSeat: SeatItem? = null

    /*
     * Analytics properties.
     */
    private var journeyParams: JourneyParams? = null
    /**
     * These fields are filled by showJourneyDetails and are only read to build the analytics
     * payloads and tags.
     */
    private var ticketService: TicketService? = null
    private var basketData: BasketData? = null
    private var reservationData: JourneyDescriptionData? = null
    /**
     * Stays null until buildBasketSummary runs. It is then passed as-is to trackSaveSuccess.
     */
    private var basketSummary: SeatPickerSuccessAnalytics? = null
    private var reservations: List<Reservation> = emptyList()
    /**
     * Never changed in this class, so checkSeatLimit compares passengerCount against 1.
     */
    private var defaultSeatCount: Int = 1
    /**
     * Stays empty until showJourneyDetails sets it. Every analytics call sends these two IDs, so
     * events fired earlier carry empty strings.
     */
    private var bookingId: String = ""
    private var journeyId: String = ""

    /**
     * Formats departure dates for analytics as two-digit day, month and year separated by slashes.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yy", Locale.UK)

    /**
     * start() has an empty body, so attaching only forwards to the base presenter.
     */
    override fun attachView(view: TicketsPresenterView) {
        super<BasePresenter>.attachView(view)
        start()
    }

    /**
     * buildSeatList must come first because it assigns mSeatMap. refreshCoaches can reach
     * updateSeatState, which reads the map. refreshCoaches runs before updateSeatMap so that
     * notifySeatSelected finds the coach just marked Loaded.
     */
    override fun onViewAttached() {
        super<BasePresenter>.onViewAttached()
        view?.setRefreshing(false)
        buildSeatList()
        refreshCoaches()
        updateSeatMap()
        checkSeatLimit()
    }

    /**
     * When the tapped coach's class matches the selected fare class, the coach is opened through
     * showCoach. Any other class gets a warning whose title carries the coach's overlay text.
     */
    override fun showFareNotice(coachState: CoachState) {
        val fareClassType = coachState.coachClass
        if (fareClassType == fareClass) {
            // A coach without a code is ignored.
            coachState.coachCode?.let {
                showCoach(it, coachState.overlayText ?: "")
            }
        } else {
            val title = String.format(
                resourceProvider.getString(R.string.seat_picker_coach_unavailable_title_format),
                coachState.overlayText ?: ""
            )

            val message = when (coachState.coachClass != fareClass) {
                true -> String.format(
                    resourceProvider.getString(R.string.seat_picker_coach_unavailable_fare_class_message_format),
                    fareClass?.className
                )
                else -> resourceProvider.getString(R.string.seat_picker_coach_unavailable_no_seats_message)
            }

            view?.showWarning(title, message)
        }
    }

    /**
     * Builds an exit confirmation with positive and negative button labels, all taken from string
     * resources.
     */
    override fun hideFareNotice() {
        val title = resourceProvider.getString(R.string.seat_picker_exit_dialog_title)
        val message = resourceProvider.getString(R.string.seat_picker_exit_dialog_message)
        val positiveButtonText = resourceProvider.getString(R.string.seat_picker_exit_dialog_positive_button)
        val negativeButtonText = resourceProvider.getString(R.string.seat_picker_exit_dialog_negative_button)

        view?.showSummary(
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            true
        )
    }

    /**
     * Only an enabled value has an effect: it records the close and shows the empty state. A false
     * value does nothing.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        if (enabled) {
            seatPickerAnalytics.trackClosed(bookingId, journeyId)
            view?.showEmptyState()
        }
    }

    fun start() {
    }

    /**
     * Every field read by buildSeatList, refreshCoaches and buildBasketSummary is set here. A
     * journey with no legReservation becomes an empty list, which makes refreshCoaches preset the
     * first coach of the fare class.
     */
    override fun showJourneyDetails(viewModel: SeatPickerViewModel) {
        reservations = viewModel.selectedJourney?.legReservation ?: ArrayList()
        reservationData = viewModel.selectedJourney
        passengerCount = viewModel.seatCount
        coachList = viewModel.seatLayout
        bookingId = viewModel.orderReference
        journeyId = viewModel.fareReference
        journeyParams = viewModel.journeyParams
        basketData = viewModel.basketData
        ticketService = viewModel.ticketService
        viewModel.fareClassType?.let {
            fareClass = it
        }

        // The opened event is tracked after the IDs are assigned so that it carries them.
        seatPickerAnalytics.trackOpened(bookingId, journeyId)

        // Runs last because buildBasketSummary reads reservations and reservationData, which are
        // assigned above.
        buildBasketSummary(journeyParams, ticketService, basketData)
    }

    /**
     * Wheelchair handling runs for every tap. Types listed in NON_SELECTABLE_SEAT_IDS (the
     * wheelchair and bike-space types) are never placed in a slot or reported as selected.
     */
    override fun showTicketOption(seat: Seat) {
        handleWheelchairSelection(seat)

        if (seat.type !in NON_SELECTABLE_SEAT_IDS) {
            markOutwardSeat(seat)
            notifySeatSelected(seat)
        }
    }

    /**
     * Only records the slot. The next seat tap that is not already on the map will be written into
     * it.
     */
    override fun showPassengerSelection(seat: SeatItem) {
        selectedSeat = seat
    }

    /**
     * The attempt is tracked even when either ID is null. In that case no request is sent and
     * nothing else happens.
     */
    override fun showPassengerSummary(reservationBookingId: String?, reservationJourneyId: Int?, seatsData: List<SeatItem>) {
        seatPickerAnalytics.trackSaveAttempted(bookingId, journeyId)

        if (reservationBookingId != null && reservationJourneyId != null) {

            // Each SeatItem's row goes out as the seat and its column as the coach, matching how
            // buildSeatList stores a place's placeId in row and its coach in column.
            disposables.add(
                networkManager.submitPaRequest(
                    SeatReservationRequest(
                        reservationBookingId,
                        reservationJourneyId,
                        seatsData.map { seat -> SeatReservationDataSeat(seat = seat.row, coach = seat.column) }
                    )
                )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe { view?.setRefreshing(true) }
                    .subscribe(
                        { res ->
                            view?.setRefreshing(false)

                            // There are three outcomes. A successful reply with no errorCode
                            // records success and shows the count. A successful reply that carries
                            // an errorCode goes to showServerError. An unsuccessful reply shows
                            // the generic error with the status code appended.
                            if (res.isSuccessful) {
                                val errorCode = res.data?.nrsInfo?.errorCode
                                if (errorCode != null) {
                                    showServerError(errorCode)
                                } else {
                                    seatPickerAnalytics.trackSaveSuccess(bookingId, journeyId, basketSummary, seatsData)

                                    // The count shown is the number of seat-map entries whose text
                                    // is neither null nor empty.
                                    view?.showCount(mSeatMap.seats.filter { it.text.isNullOrEmpty().not() }.size)
                                }
                            } else {
                                showError(resourceProvider.getString(R.string.seat_picker_error_status_code) + " ${res.statusCode}")
                            }
                        },
                        { error ->
                            view?.setRefreshing(false)
                            // The throwable's message may be null. showError accepts that and
                            // passes it on to analytics.
                            showError(error.message)
                        }
                    )
            )
        }
    }

    /**
     * Only forwards the message to analytics as a seat-features event. The view is not touched.
     */
    override fun showMessage(message: String) {
        seatPickerAnalytics.trackSeatFeatures(message, bookingId, journeyId)
    }

    /**
     * The title and the fallback text use plural resources keyed by passengerCount. For example, 2
     * passengers selects the plural form for 2 and formats 2 into it.
     */
    private fun showServerError(errorCode: String) {
        val noSeatTitle = resourceProvider.getQuantityStringFormatted(
            R.plurals.seat_picker_error_reservation_error_title,
            passengerCount,
            passengerCount
        )

        val noSeatMessage = resourceProvider.getQuantityStringFormatted(
            R.plurals.seat_picker_error_use_original_reservation,
            passengerCount,
            passengerCount
        )

        val buttonText = resourceProvider.getString(R.string.seat_picker_error_button_try_again)

        // Check to see if there is a valid error message for the given error code.
        val message = resourceProvider.getPluralString(
            errorCode.lowercase(Locale.getDefault()),
            passengerCount,
            passengerCount
        )

        // Falls back to the generic error when there is no message or no view to show it on
        message?.let {

            seatPickerAnalytics.trackSaveFailed("$errorCode: $it", bookingId, journeyId)

            // This one code is routed to showTicketDetails, which gets no button text. Every other
            // resolved code goes to showError with the try-again label.
            if (errorCode == "NRS0006E") {
                view?.showTicketDetails(noSeatTitle, it, noSeatMessage)
            } else {
                view?.showError(noSeatTitle, it, noSeatMessage, buttonText)
            }
        } ?: showError(resourceProvider.getString(R.string.seat_picker_error_failed_to_resolve_error_code) + " $errorCode")
    }

    /**
     * Builds one slot per place in every reservation. The slot id joins the reservation index and
     * the place index, so reservation 1, place 2 gives "12". Places whose place is null get no
     * slot at all.
     */
    private fun buildSeatList() {
        val tempList: MutableList<SeatItem> = arrayListOf()
        reservations.filterNotNull().forEachIndexed { index1, reservation ->
            reservation.places?.forEachIndexed { index2, place ->
                place.place?.let {
                    // Check to make sure all information is included in the response.
                    if (!it.coach.isNullOrEmpty() && !it.placeId.isNullOrEmpty()) {
                        // A complete place carries its coach in column and its placeId in row.
                        // Both are later sent to the server and used to look up coach names.
                        val id = "${index1}$index2"
                        tempList.add(
                            SeatItem(
                                seatId = id,
                                column = it.coach,
                                row = it.placeId
                            )
                        )
                    } else {
                        // A place missing its coach or placeId still takes a slot, but with no row
                        // or column and with R.drawable.ic_seat_type_icon stored in priceInPence.
                        val id = "${index1}$index2"
                        tempList.add(
                            SeatItem(
                                seatId = id,
                                priceInPence = R.drawable.ic_seat_type_icon
                            )
                        )
                    }
                }
            }
        }

        // Sort by row, then by column
        val comparator =
            SeatComparator(Comparator { left: SeatItem, right: SeatItem ->

                if (left.row != null && right.row != null) {
                    // Rows are compared as strings, so "12" sorts before "9". An item with a row
                    // always comes before one without.
                    return@Comparator left.row!!.compareTo(right.row!!)
                } else if (left.row != null) {
                    return@Comparator -1
                }
                1
            })

        // SeatComparator falls back to the column only when the row comparison returns 0, that is,
        // when two rows are equal.
        tempList.sortWith(comparator)

        // Pads with empty slots up to the passenger count but never trims. For example, 3
        // passengers and 1 reserved place add "seatIdItem0" and "seatIdItem1".
        if (tempList.size < passengerCount) {
            val diff = (passengerCount - tempList.size)
            for (i in 0 until diff) {
                val seatItem = SeatItem(seatId = "seatIdItem$i", priceInPence = R.drawable.ic_seat_type_icon)
                tempList.add(seatItem)
            }
        }

        // Marks the first slot as selected. updateSeatState also uses the map's first key as the
        // default slot when selectedSeat is null.
        tempList.firstOrNull()?.selected = true

        val seats = tempList.map { SeatMapSeat(it.seatId, it) }

        // Replaces the whole map, so places assigned to slots earlier by updateSeatState are lost
        // whenever this runs again.
        mSeatMap = SeatMap(seats = seats)

        view?.showPassengers(tempList)
    }

    /**
     * With no reservations, the first coach of the selected fare class is forced to Idle and its
     * code is passed on. buildCoachState then sees the matching code and the Idle state, marks it
     * Loaded and draws its seats. With reservations, no code is passed, and buildCoachState
     * preselects by the reserved coach instead.
     */
    private fun refreshCoaches() {
        var presetCode: String? = null
        if (reservations.isEmpty()) {
            coachList?.let {
                val preset = it.coaches?.firstOrNull { coach -> coach.fareClass == fareClass }
                preset?.state = Coach.CoachState.Idle
                presetCode = preset?.coachCode
            }
        }

        coachList?.coaches?.let {
            val coaches = it.map { coach ->
                buildCoachState(coach, presetCode)
            }

            view?.showFareList(coaches)

            // The subtitle is the code of the first Loaded coach, or null when no coach got
            // loaded.
            val coach = coachList?.coaches?.firstOrNull { coach -> coach.state == Coach.CoachState.Loaded }
            view?.showSubtitle(coach?.coachCode)
        }
    }

    /**
     * When coachList is null, the guard below does not return. The lookup that follows then finds
     * nothing and the no-seats warning is shown.
     */
    private fun showCoach(code: String, type: String) {
        // Only coaches of the selected fare class can be chosen.
        if (coachList?.coaches?.none { it.fareClass == fareClass && it.coachCode == code } == true) {
            return
        }

        val coach = coachList?.coaches?.firstOrNull { it.coachCode == code && it.hasAvailableSeats }
        if (coach == null) {
            // There is a coach available in the class but no seats available
            val title = String.format(
                resourceProvider.getString(R.string.seat_picker_coach_unavailable_title_format),
                type
            )

            val message = resourceProvider.getString(R.string.seat_picker_coach_unavailable_no_seats_message)

            view?.showWarning(title, message)
            return
        }

        // All coaches are rebuilt with the tapped code. Because a code is given, every other coach
        // of the class drops back to Idle, and the tapped one becomes Loaded only if it was Idle.
        coachList?.coaches?.let {
            val coaches = it.map { coach ->
                buildCoachState(coach, code)
            }

            view?.showFareList(coaches)
        }
    }

    /**
     * Sets coach.state in place. A coach without seats, or of another fare class, becomes
     * Unavailable. The coach whose code matches goes from Idle to Loaded and has its seat map
     * drawn. A coach that is already Loaded stays Loaded and is not redrawn.
     */
    private fun buildCoachState(coach: Coach, code: String? = null): CoachState {
        if (coach.hasAvailableSeats) {
            if (coach.fareClass == fareClass) {
                if (coach.coachCode == code) {
                    if (coach.state == Coach.CoachState.Idle) {
                        coach.state = Coach.CoachState.Loaded
                        updateCoachSeat(coach)
                    }
                } else {
                    // Preselect the coach of the existing reservation when no coach was picked
                    val reservedCoach = reservations.firstOrNull()?.places?.firstOrNull()?.place?.coach
                    // The reserved coach is compared by shortDescription, not by code, and only
                    // when no code was passed. This branch therefore applies only through
                    // refreshCoaches when reservations exist.
                    if (coach.shortDescription == reservedCoach && code == null) {
                        coach.state = Coach.CoachState.Loaded
                        updateCoachSeat(coach)
                    } else {
                        coach.state = Coach.CoachState.Idle
                    }
                }
            } else {
                coach.state = Coach.CoachState.Unavailable
            }
        } else {
            coach.state = Coach.CoachState.Unavailable
        }

        // Only the Loaded coach is drawn with the light theme. Idle and Unavailable coaches share
        // the dark theme and differ only in the base coach image.
        val images = when (coach.state) {
            is Coach.CoachState.Idle -> coachImageMap(coach, Coach.Theme.DARK)
            is Coach.CoachState.Loaded -> coachImageMap(coach, Coach.Theme.LIGHT)
            is Coach.CoachState.Unavailable -> coachImageMap(coach, Coach.Theme.DARK)
        }

        // Each image comes from a key that coachImageMap writes. An overlay that was not set stays
        // null.
        return CoachState(
            coach.coachCode,
            images["COACH_IMAGE"],
            coach.shortDescription,
            images["OVERLAY_TEXT_COLOUR"],
            images["OVERLAY_IMAGE_POSITION_TOP"],
            images["OVERLAY_IMAGE_POSITION_BOTTOM"],
            coach.fareClass
        )
    }

    /**
     * The message only reaches analytics. The dialog always shows the fixed default title, text
     * and a single button, because the second button text is null.
     */
    private fun showError(message: String?) {
        val title = resourceProvider.getString(R.string.seat_picker_error_reservation_unavailable)
        val errorMessage = resourceProvider.getString(R.string.seat_picker_error_message_default)
        val buttonText = resourceProvider.getString(R.string.seat_picker_error_use_original_reservation)

        seatPickerAnalytics.trackSaveFailed(message, bookingId, journeyId)

        view?.showSummary(title, errorMessage, buttonText, null, true)
    }

    private fun updateSeatMap() {
        // Each seat's placeId is the item's row (its place); the coach name is looked up with the
        // item's column (its coach).
        view?.showTicketList(
            mSeatMap.seats.map { seat ->
                val seatInfo = seat.item

                Seat(
                    placeId = seatInfo?.row,
                    dataSeatProperties = seatCoachName(seatInfo?.column)
                )
            }
        )

        // The first slot is reported as selected so the view starts on it, paired with whichever
        // coach notifySeatSelected picks.
        mSeatMap.seats.firstOrNull()?.item?.let {
            notifySeatSelected(Seat(
                    placeId = it.row,
                    dataSeatProperties = seatCoachName(it.column)
                ))
        }
    }

    /**
     * Returns null for a null input or when formatting throws a DateTimeException, which is
     * logged. Callers turn the null into an empty string.
     */
    private fun formatDate(date: LocalDateTime?): String? {
        if (date != null) {
            try {
                return dateFormatter.format(date)
            } catch (exception: DateTimeException) {
                timber.log.Timber.e(exception, "Unable to parse date: $date")
            }
        }
        return null
    }

    private fun notifySeatSelected(seat: Seat) {
        // Choose the loaded coach or default to the first coach
        val coach = coachList?.coaches?.firstOrNull {
            it.state == Coach.CoachState.Loaded
        } ?: coachList?.coaches?.firstOrNull()

        // Nothing is sent when coachList is null or empty.
        if (coach != null) {
            view?.showSelectedTicket(coach, seat)
        }
    }

    /**
     * A seat tap changes the map only while some coach is Loaded. Otherwise the tap is dropped
     * here.
     */
    private fun markOutwardSeat(seat: Seat) {
        val coach = coachList?.coaches?.firstOrNull { it.state == Coach.CoachState.Loaded }
        if (coach != null) {
            updateCoachSeat(coach, seat)
        }
    }

    /**
     * Passing no seat just redraws the coach's map and sends the HTML as the title.
     */
    private fun updateCoachSeat(coach: Coach, seat: Seat? = null) {
        view?.showTitle(updateSeatState(coach, seat))
    }

    private fun updateSeatState(coach: Coach, seat: Seat?): String {
        // The coach is applied to the map before any slot changes, so the HTML built below
        // reflects this coach.
        mSeatMap.updateCoach(coach)

        // When the tapped seat's placeId is not already on the map, it is given to the passenger
        // slot picked via showPassengerSelection, or to the first slot, selected by default.
        val containsPlaceId = mSeatMap.seats.any { it.placeId == seat?.placeId }
        if (containsPlaceId.not() && seat != null) {
            val selectedSeatId: String? = selectedSeat?.seatId ?: mSeatMap.seats.firstOrNull()?.key
            // This local selectedSeat is a SeatMapSeat and shadows the field of the same name.
            // first needs a map entry whose key equals the chosen id.
            val selectedSeat: SeatMapSeat = mSeatMap.seats.first { it.key == selectedSeatId }

            // The tapped place replaces the slot's previous place, and the slot takes this coach's
            // short description as its coach name.
            selectedSeat.placeId = seat.placeId
            selectedSeat.coachName = coach.shortDescription
        }

        return wrapSeatMapHtml(seatMapBuilder.build(mSeatMap))
    }

    private fun checkSeatLimit() {
        // A null flag counts as disabled. With defaultSeatCount at 1, this fires only for two or
        // more passengers: it records the notification and hides loading.
        if (remoteConfigProvider.isSeatPickerCovid19MessagingEnabled() == true && passengerCount > defaultSeatCount) {
            seatPickerAnalytics.trackCovidNotificationViewed()
            view?.hideLoading()
        }
    }

    private fun handleWheelchairSelection(seat: Seat) {
        // The match is on the exact type string "#wheelchair", the same value listed in
        // NON_SELECTABLE_SEAT_IDS. This call still runs for that type before the selectable check
        // in showTicketOption.
        if (seat.type == "#wheelchair") {
            seatPickerAnalytics.trackAssistedTravel(bookingId, journeyId)

            view?.showLoading()
        }
    }


    /**
     * The builder's fragment is placed inside the body, followed by a script that loads seatmap.js
     * by a relative path. That path resolves against whatever base the view loads the page with.
     */
    private fun wrapSeatMapHtml(html: String) : String {
        return "<!DOCTYPE HTML>\n" +
            "<html>\n\n" +
            "<head>\n" +
            "    <style>\n" +
            "        body {\n" +
            "            margin: auto;\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n\n" +
            "<body>\n" +
            html +
            "<script src=\"seatmap.js\"></script>\n" +
            "</body>\n" +
            "</html>"
    }

    /**
     * Collects the journey, fare and seat details into the SeatPickerSuccessAnalytics sent on a
     * successful save. List values are joined with "|" and the trailing "|" is trimmed.
     */
    private fun buildBasketSummary(
        jourenyParams: JourneyParams?,
        ticketService: TicketService?,
        basketData: BasketData?
    ) {
        val journeySearch = jourenyParams?.let {
            it.toJourneySearch()
        }

        val totalFare = basketData?.totalCost
        val allPassengerInfo: PassengerInfo? = basketData?.allPassengerInfo
        val trip = basketData?.trip
        val ticketTypeInfoList: List<TicketTypeInfo>? = trip?.journey?.ticketTypeInfoList
        val basketOutwardJourney: List<TimetableJourney>? = trip?.journey?.outwardTimetableJourneyList
        val basketInwardJourney: List<TimetableJourney>? = trip?.journey?.returnTimetableJourneyList

        val adults = allPassengerInfo?.adults ?: 0
        val children = allPassengerInfo?.children ?: 0
        val totalPassengers = adults + children


        val departureLocation = reservationData?.departureLocation
        val arrivalLocation = reservationData?.arrivalLocation

        val reservationAttributes = buildSeatAttributes()
        val seatReservationDirection = reservationAttributes.direction
        val windowOrAisle = reservationAttributes.windowOrAisle
        val coachAttributes = reservationAttributes.coachAll
        val tableSeat = reservationAttributes.tableSeat
        val seatDirection = reservationAttributes.seatDirection
        val otherSeat = reservationAttributes.otherSeat
        val seatAttibutes = reservationAttributes.seatAll
        val railcard = journeySearch?.railcardsApplied
        // Any journeyType containing "return", ignoring case, counts as a return. Everything else,
        // including null, is "Single".
        val journeyType =
            if (jourenyParams?.journeyType?.contains("return", true) == true) "Return" else "Single"

        var returnTicketDetailed = ""

        // Each pass overwrites the date, so only the last inward journey's departure date is kept.
        basketInwardJourney?.forEach { journey ->
            val dateTime = DateFormatter.parseDateTime(journey.originDeparture)
            val originDeparture = DateFormatter.toLocalDateTime(dateTime)
            returnTicketDetailed = formatDate(originDeparture) ?: ""
        }

        var fullTicketDetailed = ""
        var dayPriorDetailed = 0

        basketOutwardJourney?.forEach { journey ->
            val dateTime = DateFormatter.parseDateTime(journey.originDeparture)
            val originDeparture = DateFormatter.toLocalDateTime(dateTime)
            fullTicketDetailed = formatDate(originDeparture) ?: ""

            val now = LocalDateTime.now(ZoneId.of("Europe/London"))
            val minutes = ChronoUnit.MINUTES.between(now, originDeparture)
            // Days until departure are truncated from minutes measured against London time. For
            // example, 2,000 minutes gives 1 day. A departure in the past gives a negative or zero
            // count. Again, only the last outward journey counts.
            dayPriorDetailed = TimeUnit.DAYS.convert(minutes, TimeUnit.MINUTES).toInt()
        }

        // Is "true" exactly when railcardsApplied is non-null and non-empty.
        val oysterPrepaid = if (railcard.isNullOrEmpty().not()) "true" else "false"
        var journeyDuration: String
        var originDepartureTime = ""
        var destinationArrivalTime = ""
        var stationsVisited = 0
        var routeDetailed = ""
        // "R" marks a reservation on the return leg
        val journeySr: List<TimetableJourney>? =
            if (seatReservationDirection.equals("R", true)) basketInwardJourney else basketOutwardJourney
        val direction =
            if (seatReservationDirection.equals("R", true)) "Inward" else "Outward"
        // Times and the station count come from the last journey in the list. routeDetailed, by
        // contrast, gathers the departure station of every leg of every journey.
        journeySr?.forEach { journey ->
            originDepartureTime = journey.originDeparture ?: ""
            destinationArrivalTime = journey.destinationArrival ?: ""

            val list = journey.timetableLegs
            stationsVisited = list?.size ?: 0
            list?.forEach { leg ->
                routeDetailed += "${leg.departureStation}|"
            }
        }

        // A duration is only computed when both times are present. Otherwise it stays empty.
        if (originDepartureTime.isNotEmpty() && destinationArrivalTime.isNotEmpty()) {
            val duration = DateFormatter.getDurationMinutes(originDepartureTime, destinationArrivalTime)
            journeyDuration = DelayFormatter.formatDuration(duration, "%02d:%02d")
        } else {
            journeyDuration = ""
        }

        // Reports the legs minus one, floored at 0. For example, 3 legs give 2.
        stationsVisited = if (stationsVisited > 0) {
            stationsVisited - 1
        } else {
            0
        }

        var seatReservationName = ""
        var seatReservationLabel = ""
        var ticketCode = ""
        // Each ticket type appends its code, description and class to three parallel lists, so the
        // entries line up by position.
        ticketTypeInfoList?.let {
            it.forEach { ticketType ->
                ticketCode += "${ticketType.code}|"
                seatReservationLabel += "${ticketType.description}|"
                seatReservationName += "${ticketType.classType}|"
            }
        }

        val totalFareDouble =
            totalFare?.let {
                // Converts pence to pounds with two decimals, rounding half up. For example, 12345
                // gives 123.45.
                BigDecimal(it).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
            }

        val flags =
            ticketService?.let {
                it.getTicketFlagMessages()
            } ?: emptyList()

        // Coach and seat lists appear twice in the payload. When totalFare is null, the last value
        // is the string "null".
        basketSummary =
            SeatPickerSuccessAnalytics(
                coachAttributes.removeSuffix("|"),
                seatAttibutes.removeSuffix("|"),
                seatDirection.removeSuffix("|"),
                windowOrAisle.removeSuffix("|"),
                tableSeat.removeSuffix("|"),
                otherSeat.removeSuffix("|"),
                fullTicketDetailed,
                returnTicketDetailed,
                journeyDuration,
                departureLocation,
                arrivalLocation,
                seatReservationName.removeSuffix("|"),
                seatReservationLabel.removeSuffix("|"),
                routeDetailed.removeSuffix("|"),
                ticketCode.removeSuffix("|"),
                direction,
                journeyType,
                stationsVisited.toString(),
                flags,
                dayPriorDetailed,
                railcard,
                oysterPrepaid,
                adults,
                children,
                totalPassengers,
                coachAttributes.removeSuffix("|"),
                seatAttibutes.removeSuffix("|"),
                totalFareDouble.toString()
            )
    }

    // Region helpers

    private fun putStandardOverlays(coach: Coach, overlays: HashMap<String, Int?>, theme: Coach.Theme) {
        // Standard coaches get only the quiet overlay, at the bottom position.
        if (coach.isQuietCoach) {
            overlays["OVERLAY_IMAGE_POSITION_BOTTOM"] = quietCoachImage(theme)
        }
    }

    /**
     * Non-standard coaches put the quiet overlay on top and use the bottom position for the class
     * badge.
     */
    private fun putNonStandardOverlays(coach: Coach, overlays: HashMap<String, Int?>, theme: Coach.Theme) {
        val description = coach.description
        if (coach.isQuietCoach) {
            overlays["OVERLAY_IMAGE_POSITION_TOP"] = quietCoachImage(theme)
        }

        when {
            // "1ST" is tested first, so a description containing both markers gets the first-class
            // image.
            description?.contains("1ST") == true -> overlays["OVERLAY_IMAGE_POSITION_BOTTOM"] = fcCoachImage(theme)
            description?.contains("STD P") == true -> overlays["OVERLAY_IMAGE_POSITION_BOTTOM"] = spCoachImage(theme)
        }
    }

    /**
     * The when covers Idle, Loaded and Unavailable, mapping each to its own base coach drawable.
     */
    private fun coachImageRes(state: Coach.CoachState): Int {
        return when (state) {
            is Coach.CoachState.Idle -> R.drawable.coach_picker_coach_available
            is Coach.CoachState.Loaded -> R.drawable.coach_picker_coach_selected
            is Coach.CoachState.Unavailable -> R.drawable.coach_picker_coach_unavailable
        }
    }

    private fun overlayTextColor(theme: Coach.Theme): Int {
        return when (theme) {
            Coach.Theme.LIGHT -> R.color.coach_picker_overlay_text_light
            Coach.Theme.DARK -> R.color.coach_picker_overlay_text_dark
        }
    }

    private fun quietCoachImage(theme: Coach.Theme): Int {
        return when (theme) {
            Coach.Theme.LIGHT -> R.drawable.coach_picker_quiet_coach_light
            Coach.Theme.DARK -> R.drawable.coach_picker_quiet_coach_dark
        }
    }

    private fun fcCoachImage(theme: Coach.Theme): Int {
        return when (theme) {
            Coach.Theme.LIGHT -> R.drawable.coach_picker_fc_coach_light
            Coach.Theme.DARK -> R.drawable.coach_picker_fc_coach_dark
        }
    }

    private fun spCoachImage(theme: Coach.Theme): Int {
        return when (theme) {
            Coach.Theme.LIGHT -> R.drawable.coach_picker_sp_coach_light
            Coach.Theme.DARK -> R.drawable.coach_picker_sp_coach_dark
        }
    }

    /**
     * Finds the map coach whose key matches. Returns null when no coach has that key.
     */
    private fun seatCoachName(key: String?) = mSeatMap.coaches.firstOrNull { it.key == key }?.name

    /**
     * Both overlay keys are seeded with null so buildCoachState always finds them. These key
     * strings must stay identical to the ones buildCoachState reads.
     */
    private fun coachImageMap(coach: Coach, theme: Coach.Theme): HashMap<String, Int?> {
        val overlays = hashMapOf<String, Int?>(
            "OVERLAY_IMAGE_POSITION_TOP" to null,
            "OVERLAY_IMAGE_POSITION_BOTTOM" to null
        )

        when (coach.fareClass) {
            FareClassType.STANDARD -> putStandardOverlays(coach, overlays, theme)
            else -> putNonStandardOverlays(coach, overlays, theme)
        }

        overlays["COACH_IMAGE"] = coachImageRes(coach.state)
        overlays["OVERLAY_TEXT_COLOUR"] = overlayTextColor(theme)

        return overlays
    }

    /**
     * Walks every place of every reservation and builds the pipe-joined lists for analytics.
     * direction ends up as the direction of the last reservation.
     */
    private fun buildSeatAttributes(): SeatAttributes {
        val coaches : LinkedHashSet<String> = LinkedHashSet()
        var coachAll = ""
        var seatAll = ""
        var windowOrAisle = ""
        var seatDirection = ""
        var tableSeat = ""
        var otherSeat = ""
        var direction = ""

        reservations.forEach { reservation ->
            direction = reservation.direction ?: ""

            reservation.places?.forEach { place ->
                val coach = place.place?.coach
                // Joins the coach and placeId, so coach "C" and place "12" give "C12". A null part
                // appears as the text "null".
                val seat = "$coach${place.place?.placeId}"

                var seatAttribute = ""

                place.place?.let {
                    it.attributes?.forEach {
                        when (it.attribute?.code) {
                            SeatAttribute.AISLE.code -> windowOrAisle += "${SeatAttribute.AISLE.label}|"
                            SeatAttribute.WINDOW.code -> windowOrAisle += "${SeatAttribute.WINDOW.label}|"
                            SeatAttribute.BACKWARD.code -> seatDirection += "${SeatAttribute.BACKWARD.label}|"
                            SeatAttribute.BACK.code -> seatDirection += "${SeatAttribute.BACK.label}|"
                            SeatAttribute.FORWARD.code -> seatDirection += "${SeatAttribute.FORWARD.label}|"
                            SeatAttribute.FACE.code -> seatDirection += "${SeatAttribute.FACE.label}|"
                            SeatAttribute.NEAR_TOILET.code -> seatAttribute += "${SeatAttribute.NEAR_TOILET.label};"
                            SeatAttribute.QUIET_COACH.code -> seatAttribute += "${SeatAttribute.QUIET_COACH.label};"
                            SeatAttribute.NEAR_LUGGAGE.code -> seatAttribute += "${SeatAttribute.NEAR_LUGGAGE.label};"
                            SeatAttribute.POWER_SOCKET.code -> seatAttribute += "${SeatAttribute.POWER_SOCKET.label};"
                            SeatAttribute.TABLE.code -> tableSeat += "${SeatAttribute.TABLE.label}|"
                            SeatAttribute.AIRLINE.code -> seatAttribute += "${SeatAttribute.AIRLINE.label};"
                            SeatAttribute.PRIORITY_SEAT.code -> seatAttribute += "${SeatAttribute.PRIORITY_SEAT.label};"
                            SeatAttribute.RESTRICTED_VIEW.code -> seatAttribute += "${SeatAttribute.RESTRICTED_VIEW.label};"
                            SeatAttribute.FREE_WIFI.code -> seatAttribute += "${SeatAttribute.FREE_WIFI.label};"
                        }
                    }
                }

                // Adds one entry per place, even an empty one, so the positions match seatAll.
                // Features within a seat are joined with ";".
                otherSeat += "${seatAttribute.removeSuffix(";")}|"

                if (coach != null) {
                    // The LinkedHashSet keeps first-seen order and drops repeats, so places in
                    // coaches C, C and D give "C|D".
                    if (coaches.add(coach)) {
                        coachAll += "$coach|"
                    }
                }

                seatAll += "$seat|"
            }
        }

        return SeatAttributes(
            coachAll.removeSuffix("|"),
            seatAll.removeSuffix("|"),
            windowOrAisle.removeSuffix("|"),
            seatDirection.removeSuffix("|"),
            tableSeat.removeSuffix("|"),
            otherSeat.removeSuffix("|"),
            direction
        )
    }

    /**
     * Holds the joined attribute strings returned by buildSeatAttributes. Each string already has
     * its trailing separator trimmed.
     */
    data class SeatAttributes(
        val coachAll: String,
        val seatAll: String,
        val windowOrAisle: String,
        val seatDirection: String,
        val tableSeat: String,
        val otherSeat: String,
        val direction: String
    )
    // EndRegion

    class SeatComparator(private val baseComparator: Comparator<SeatItem>) : Comparator<SeatItem> {

        /**
         * Consults the column only when the base comparator returns 0. A null column sorts last.
         * For example, two slots in row "12" with columns "A" and "B" put "A" first.
         */
        override fun compare(left: SeatItem, right: SeatItem): Int {
            var res = baseComparator.compare(left, right)
            if (res == 0) {

                if (left.column != null && right.column != null) {
                    res = left.column!!.compareTo(right.column!!)
                } else if (left.column == null) {
                    res = 1
                } else {
                    res = -1
                }
            }
            return res
        }

    }

    companion object {
        /**
         * Seat types listed here can be tapped but never fill a passenger slot.
         */
        private val NON_SELECTABLE_SEAT_IDS = listOf("#wheelchair", "#bike_space_available", "#bike_space_selected", "#bike_space_unavailable")
    }
}
