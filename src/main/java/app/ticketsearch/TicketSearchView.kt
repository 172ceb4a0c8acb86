/*
 * Declares what the ticket search presenter can do to its screen: toggle visibility and enabled
 * states, show station, date, passenger, railcard and ticket-type text, open pickers and dialogs,
 * and display results or errors. Actions that depend on the user's answer are passed in as
 * lambdas, such as confirm buttons and the invalid-station dismissal, so the screen can call back
 * without holding the presenter. SearchResultCallback uses only the progress, results and
 * search-error members.
 */
package app.ticketsearch

import app.mvp.ErrorDisplay
import com.selridex.app.model.TicketType
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.braroza.Railcard
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import app.journey.selection.SelectViaAvoidData
import com.selridex.net.models.UserFriendlyException
import java.util.Calendar
import previoussearch.PreviousSearchItem

interface TicketSearchView : ErrorDisplay{
    //region visibility
    fun setRailcardVisible(visible: Boolean)
    fun setSeasonVisible(visible: Boolean)
    fun setReturnToggle(isVisible: Boolean )
    fun setFlexibleVisible(visible: Boolean)
    /**
     * loading is true to show progress. The search callbacks set it to false before showing
     * results or an error.
     */
    fun setProgressVisible(loading: Boolean)
    //endregion

    fun setSwapEnabled(enabled: Boolean)
    fun setSearchEnabled(enabled: Boolean)
    fun setReturnEnabled(enabled: Boolean)
    fun setTicketTypeEnabled(enabled: Boolean)
    fun setPassengerButtonEnabled(enabled: Boolean)
    fun showStations(stations: MutableList<PreviousSearchItem>)
    fun showJourneyType(sSelection: String)
    /**
     * Counts are adults then children; setPassengerCounts and setPassengerCountsText take the same
     * pair.
     */
    fun showPassengerCount(passengers : Int, children : Int)
    fun showTicketType(ticketType: TicketType)
    fun showPromoCode(promoCode: String)
    fun setOutwardDateRange(text : String, now : Calendar, validityMax : Calendar)
    fun setDateRange(text: String, initialValue: Calendar, selectedValue: Calendar)
    /**
     * Defaults declared on this interface apply to calls made through it. Kotlin does not let
     * implementing overrides redeclare them.
     */
    fun setOutwardDateTimeText(text: String, isSearchForReturnJourney: Boolean = false)
    fun showDateRange(initialDate: String, selectedDate: String)
    fun showRailcard(railcard : Railcard)
    fun hideRailcard(railcard : Railcard)
    fun setFlexibleOptions(outward: Boolean, seasonEnabled: Boolean, selectVia: Boolean)
    /**
     * Receives a non-null result, and a notification list that SearchResultCallback turns from
     * null into empty.
     */
    fun showTicketSelection(seasonRequest: JourneyParams,
                            ticketSelectionResult: TicketSelectionResult, notificationMessage: List<ServiceNotification>)

    /**
     * Unlike showSearchError, all three strings are required here, including the button text.
     */
    fun showAlert(title: String, message: String, okButtonText: String)

    fun setSearchButtonEnabled(searchEnabled: Boolean)
    /**
     * Only title and message are required. The search callback passes just those two, leaving the
     * button text, message and action at null.
     */
    fun showSearchError(title: String, message: String, positiveButtonText: String? = null, okMessage: String? = null, action: (() -> Unit)? = null)

    fun setPassengerCounts(numAdultPassengers: Int, numChildPassengers: Int)
    fun setDefaultPassengerOption(isPassengerOptionEnabled: Boolean)

    fun showDestinationText(destinationName : String)
    fun showOriginText(stationName : String)
    fun showSearchResults()
    fun showLocationPicker(function: () -> Unit)
    fun clearFields()
    fun showTicketTypeSummary(ticketType: TicketType, railcardNames: String, isAdult: Boolean, isChild: Boolean, isSenior: Boolean, isTwentyFour: Boolean, isMerlinPromo: Boolean)
    fun setPassengerCountsText(adultPassengers: Int, children: Int)
    /**
     * Only title, selectedTimeCal, isOutward and isReturnJourney are required. The minimum date,
     * the flexible return limit and both stations default to null.
     */
    fun showTimePickerDialog(title: String, selectedTimeCal: Calendar, minDate: Calendar? =null, isOutward: Boolean, isReturnJourney: Boolean, earliestFlexReturn: String? = null, mOrigin: FirstGroupLocation? = null, mDestination: FirstGroupLocation? = null)
    fun showStationName(stationText: String)
    fun showDestinationHint(stationSelection : String)
    fun showOriginHint(stationSelection : String)
    fun showSeasonText(sSelection: String)
    fun showFareOptions(selectViaAvoidData: SelectViaAvoidData)
    fun showAddRailcardDialog()
    fun showRefresh()
    fun hideKeyboard()
    fun showOriginError(title : String, detailMessage : String)
    fun showNoResults()
    fun showError()
    fun showTicketTypeError()
    fun showConfirmDialog(msg: String, positiveButtonAction: () -> Unit)
    fun showAlertDismiss(positiveButtonAction: () -> Unit)
    /**
     * This is a no-argument overload. The six-argument showDatePicker below takes the title, date,
     * direction flags and stations.
     */
    fun showDatePicker()

    // The members below are the ones BuyTrainTicketPresenter calls, under the names
    // TicketSearchFragment implements them.
    fun setupListeners()
    fun animateSwapButton()
    /** The see more/less toggle's text and icon. */
    fun setSeeMoreText(textRes: Int, drawableRes: Int)
    fun showViaAvoid(viaAvoidData: SelectViaAvoidData)
    fun hideViaAvoid()
    fun setViaAvoidButtonVisible(isEnabled: Boolean)
    fun showRecentTicketSearches(recentTicketSearches: List<PreviousSearchItem>)
    fun setOurTrainsOnlyChecked(isOn: Boolean)
    fun setDirectTrainsOnlyChecked(isOn: Boolean)
    fun setFirstClassOnlyChecked(isOn: Boolean)
    /** The 16-17 season railcard switch. */
    fun set1617Checked(isOn: Boolean)
    /** The job centre travel discount card switch. */
    fun setJcpTravelDiscountChecked(isOn: Boolean)
    fun openStationSearch(type: String, currentValue: String)
    fun openPromotionCode(promoCode: String)
    /** The same station was picked at both ends; onDismiss clears the one just picked. */
    fun showInvalidStationError(type: String, onDismiss: () -> Unit)
    /** Opens the season type picker. */
    fun openSeasonTypes()
    fun showErrorToast(errorMessage: String)
    fun openSignIn()
    /** Checks the button of the given type (none for null). */
    fun setSelectedTicketType(ticketType: TicketType?)

    // Members TicketSearchFragment implements as part of this contract.
    fun setupLayoutAnimations()
    fun showHome()
    fun setSummaryText(amount: String)
    fun setReturnInfoText(expiryDate: String)
    fun setReturnDateTimeText(dateTimeText: String)
    /** Opens the railcard picker with the passenger counts it starts from. */
    fun openRailcards(minAdults: Int, minChildren: Int)
    fun scrollToBottom()
    /** The railcard expiry date's text colour: neutral, or the error colour. */
    fun setExpiryDateColour(isNeutralColour: Boolean)
    fun shakeExpiryDate()

    // Called by the presenter; TicketSearchFragment implements them under these names too.
    fun showRailcardLabel(label: String)
    fun setFlexibleTravel(isVisible: Boolean)
    fun showDateLabel(date: String)
    fun showSearchEnabled()
    /**
     * Only the exception is required. The button texts and the positive action default to null.
     */
    fun showUserFriendlyError(
        exception: UserFriendlyException,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        positiveAction: (() -> Unit)? = null
    )
    /**
     * origin and destination are nullable, so the picker can be opened before both stations are
     * set.
     */
    fun showDatePicker(
        title: String,
        selectedDate: Calendar,
        isDeparture: Boolean,
        isOutward: Boolean,
        origin: FirstGroupLocation?,
        destination: FirstGroupLocation?
    )
}
