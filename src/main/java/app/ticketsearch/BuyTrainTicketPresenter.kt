/*
 * Runs a train-ticket search form. It holds the form state (stations, via or avoid stop, ticket
 * type, dates, passenger counts, railcards, promo code and service filters), pushes that state to
 * the attached TicketSearchView and stores parts of it through PreferencesManager. Events from the
 * view arrive through the TicketSearchPresenter overrides. Each one changes fields and then
 * refreshes the view through helpers such as updateSubmitState, refreshDates and updateRailcards.
 * onDefaultsRequested validates the form, builds JourneyParams from passenger groups and season
 * types, saves filters and recent searches, and calls networkManager.searchJourney;
 * handleSearchError and handleUserFriendlyError turn failed searches into dialogs. onResume starts
 * a 60-second date refresh, which onPause disposes, and the state moves between views through
 * getSearchState and onSearchTypeSelected.
 */
package app.ticketsearch

import android.content.Context

import base.BasePresenter

import app.ticket.analytics2.SearchEventListener as TicketBookingAnalytics

import app.ui.util.DataHolder

import dates.UnavailableDatesListener as SearchCallback

import com.avantiwestcoast.R
import com.selridex.app.SeasonTicketType
import com.selridex.app.model.JourneyTimeType
import com.selridex.app.model.TicketType
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.braroza.Railcard
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.model.RecentTicketSearch
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SeasonTypes
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.TicketJourneyData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import com.microsoft.appcenter.analytics.Analytics

import config.ConfigManager

import dates.DateComparator
import date.DateUtils

import app.crashlytics.CrashlyticsLogger as AppLogger
import logging.Logger

import app.dorvirix.TicketSelectionContract as TicketNetworkManager

import app.config.FlavourProvider
import app.config.ResourceProvider

import previoussearch.PreviousSearchItem

import app.analytics.SearchAnalytics

import garvoria.analytics.RailcardView as TicketSearchAnalytics

import serialization.RailcardGroupsSerializer

import app.timeutil.TimeUtils as DisplayTimeUtils

import app.analytics.TravelAnalytics

import util.safeLet
import util.safeLetPair

import app.journey.selection.SelectViaAvoidData
import app.journey.selection.ViaAvoidType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import kotlin.math.ceil

/**
 * Built by injection before any view exists, so every view call in this class goes through
 * getView()? and is skipped when there is no view.
 */
class BuyTrainTicketPresenter @Inject constructor(
    private val context: Context?,
    internal val resources: ResourceProvider,
    private val preferences: PreferencesManager,
    private val analytics: TicketSearchAnalytics,
    internal val firstAnalytics: TravelAnalytics,
    private val searchAnalytics: SearchAnalytics,
    internal val configManager: ConfigManager,
    private val flavourProvider: FlavourProvider,
    private val networkManager: TicketNetworkManager,
    private val logger: AppLogger?,
    internal val ticketBookingAnalytics: TicketBookingAnalytics
) : BasePresenter<TicketSearchView>(), TicketSearchPresenter {

    /**
     * Resource flags and strings are read once at construction, so a changed value only takes
     * effect in a new presenter.
     */
    private val viaAvoidEnabled = resources.getBoolean(R.bool.via_avoid_enabled)
    /**
     * Cached copy of the stored recent searches. onResume and a successful search start both
     * reload it before it is pushed to the view.
     */
    private var recentSearches: List<RecentTicketSearch> = preferences.recentTicketSearches
    /**
     * Starts as SINGLE. Almost every season or flexi branch in the class reads this field through
     * isSeasonType and isFlexi.
     */
    private var ticketType = TicketType.SINGLE
    /**
     * The raw configured names. isSeasonAndFlexiAvailable counts these names, not the mapped enum
     * list below.
     */
    private val seasonTicketTypeNames: Array<String> = resources.getStringArray(R.array.season_ticket_types)
    /**
     * Only the three known names map to enum values, and any other name is dropped. Later,
     * onSeasonTypeChanged adds entries without checking for an existing one, and
     * onSeasonTicketSelected removes only the first match.
     */
    private val seasonTypes: MutableList<SeasonTicketType> = seasonTicketTypeNames
        .mapNotNull { type ->
            when (type) {
                "SEASON_WEEKLY" -> SeasonTicketType.SEASON_WEEKLY
                "SEASON_MONTHLY" -> SeasonTicketType.SEASON_MONTHLY
                "SEASON_ANNUAL" -> SeasonTicketType.SEASON_ANNUAL
                else -> null
            }
        }
        .toMutableList()
    /**
     * true means leave-at (sent as JourneyTimeType.LEAVING), false means arrive-by (ARRIVING).
     */
    private var outwardDateIsDeparture = true
    /**
     * Same meaning as outwardDateIsDeparture, for the return leg. It only reaches the request for
     * RETURN searches.
     */
    private var returnDateIsDeparture = true
    /**
     * Counts for standard searches only. For season and flexi searches, getAdultCount and
     * getChildCount replace them with a single passenger.
     */
    private var adultCount = 1
    private var childCount = 0
    /**
     * The railcards applied to a standard search. onRailcardSelected removes cards from it,
     * onRailcardDeselected adds cards, and onSearchTypeSelected can replace the whole list by
     * reference.
     */
    internal var braroza: ArrayList<Railcard> = arrayListOf()
    /**
     * The braroza contents as of the last updateRailcards call, kept so the next call can tell
     * which toggles to show and which to hide.
     */
    private var selectedRailcards = arrayListOf<Railcard>()
    /**
     * When false, onSearchTypeSelected never refreshes the promo label, and isFilterButtonVisible
     * ignores the promo path.
     */
    private val promoCodeEnabled: Boolean = resources.getBoolean(R.bool.promo_code_enabled)
    private val serviceFilterEnabled: Boolean = resources.getBoolean(R.bool.service_filter_enabled)
    /**
     * A blank value means no code. The request only carries it for standard tickets, and
     * onDefaultsRequested records whether it is non-blank.
     */
    internal var promoCode = ""
    /**
     * Together with a SEASON ticket type, this decides whether the view offers the child-season
     * option (isChildSeasonEnabled).
     */
    private val childSeasonTicketsEnabled: Boolean = resources.getBoolean(R.bool.child_season_tickets_enabled)
    private val season1617Enabled: Boolean = resources.getBoolean(R.bool.season_garvoria_16_17_enabled)
    private val flexiJcpEnabled: Boolean = resources.getBoolean(R.bool.flexi_garvoria_jcp_enabled)
    private val seasonExpiryEnabled: Boolean = resources.getBoolean(R.bool.season_garvoria_16_17_set_expiry_enabled)
    /**
     * One shared Railcard for the season option. Its identifier string fills both leading fields
     * and it gets a random id per presenter. onDefaultsRequested overwrites its current counts and
     * expiry date on every season search, so values from an earlier search do not stay on it.
     */
    private val seasonRailcard = Railcard(
        resources.getString(R.string.season_garvoria_16_17_identifier),
        resources.getString(R.string.season_garvoria_16_17_identifier),
        1,
        1,
        0,
        0,
        false,
        UUID.randomUUID().toString()
    )
    /**
     * One shared Railcard for the job-centre discount, handled like seasonRailcard but without an
     * expiry date.
     */
    private val jobCentreRailcard = Railcard(
        resources.getString(R.string.job_centre_plus_travel_discount_card_identifier),
        resources.getString(R.string.job_centre_plus_travel_discount_card_identifier),
        1,
        1,
        0,
        0,
        false,
        UUID.randomUUID().toString()
    )
    /**
     * The three keys of the service-filter map that onSearchRequested and onDefaultsRequested save
     * and applyServiceFilters reads back.
     */
    private val filterKeyCurrentOperator: String = resources.getString(R.string.filter_key_current_operator)
    private val filterKeyDirectTrains: String = resources.getString(R.string.filter_key_direct_trains)
    private val filterKeyFirstClass: String = resources.getString(R.string.filter_key_first_class)

    /**
     * This format is used only for the railcard expiry date sent with the season garvoria.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

    /**
     * Null until a station is chosen or restored. hasBothLocations gates the submit button and
     * saveLastSearch on this field and destination.
     */
    private var origin: FirstGroupLocation? = null
    private var destination: FirstGroupLocation? = null
    /**
     * Holds a via or avoid stop with its type. clearViaLocation keeps the object but empties its
     * location, so after a clash it stays non-null.
     */
    private var viaLocation: SelectViaAvoidData? = null
    /**
     * Set in onTicketTypeSelected, so onBackPressed can show the type that was active before the
     * last change.
     */
    private var previousTicketType: TicketType? = null
    /**
     * setOutwardDateValue stores null to mean "now", but every refreshDates call replaces null or
     * a past value with the rounded current time.
     */
    private var outwardDate: Calendar? = null
    /**
     * Null means no return leg has been picked. A RETURN search stays disabled while it is null,
     * and setOutwardDateValue resets it when a new outward time reaches or passes it.
     */
    private var returnDate: Calendar? = null
    /**
     * Set only by onDateSelectedOutward. isJourneyValid compares outward dates against it, and a
     * season search sends it in yyyy-MM-dd form.
     */
    private var railcardExpiryDate: Calendar? = null

    /**
     * This flag and the two below are exclusive choices. setSeasonEnabled, setFlexibleTravel and
     * setPromoCodeVisible each set their own flag and ask the view to untick the others.
     */
    private var childSeasonChecked = false
    private var seasonRailcardChecked = false
    private var jobCentreRailcardChecked = false

    /**
     * Toggled by onOutwardDateClicked. updateFilterUi only passes it on while the filter button is
     * visible.
     */
    private var filtersExpanded: Boolean = false
    /**
     * Becomes true when the filter panel is expanded and false when it is collapsed. onAddRailcard
     * consumes it once to show a dialog before opening the picker.
     */
    private var filtersChanged: Boolean = false
    /**
     * The three service-filter flags are written to preferences by onSearchRequested and by a
     * search start. They are never read back from preferences into these fields.
     */
    private var serviceFilterCurrentOperator: Boolean = false
    private var serviceFilterDirect: Boolean = false
    private var serviceFilterFirstClass: Boolean = false

    /**
     * Stored for other classes to read; nothing in this class reads it back.
     */
    internal var searchSource: SearchSource = SearchSource.STANDARD

    /**
     * The 60-second date refresh started by onResume and disposed in onPause.
     */
    private var refreshSubscription: io.reactivex.disposables.Disposable? = null

    companion object {}

    /**
     * The locals capture both stations before the fields are reassigned, which is what lets the
     * swap work without a temporary. Example: origin A and destination null become origin null and
     * destination A.
     */
    override fun onSwapLocations() {
        val origin = origin
        val destination = destination
        this.origin = destination
        this.destination = origin
        // Nothing happens when neither station is set. A side that ends up empty shows an empty
        // label.
        if (origin != null || destination != null) {
            getView()?.animateSwapButton()
            getView()?.showStationName(this.origin?.title ?: "")
            getView()?.showDestinationText(this.destination?.title ?: "")

            saveLastSearch()
            searchAnalytics.trackLocationsSwapped()
        }
    }

    /**
     * Toggles the expanded filter panel and its see-more or see-less text and chevron. Nothing
     * changes while no view is attached.
     */
    override fun onOutwardDateClicked() {
        getView()?.let {
            filtersExpanded = !filtersExpanded
            filtersChanged = filtersExpanded

            if (filtersExpanded) {
                it.setSeeMoreText(R.string.ticket_search_see_less_title, R.drawable.ic_chevron_up)
            } else {
                it.setSeeMoreText(R.string.ticket_search_see_more_title, R.drawable.ic_chevron_down_16dp)
            }

            it.setFlexibleOptions(filtersExpanded, promoCodeEnabled, serviceFilterEnabled)
        }
    }

    /**
     * Only season and flexi searches with the season railcard ticked are checked, and only when
     * the expiry feature is on. The outward date must fall before the expiry date or on the same
     * calendar day. Example: expiry 10 March 09:00 with outward 10 March 14:00 is valid, outward
     * 11 March is not, and a ticked railcard without any expiry date is invalid.
     */
    override fun isJourneyValid(): Boolean {
        var isValid = true
        if (!isSeasonExpiryEnabled()) {
            // This early return also skips setSearchEnabled, so when the expiry feature is off the
            // view's search state is left untouched.
            return isValid
        }

        if (isSeasonOrFlexiType()) {
            if (seasonRailcardChecked) {
                val expiryDate = railcardExpiryDate
                if (expiryDate != null) {
                    // An outward date after the expiry date is only valid on the expiry day itself
                    if (outwardDate?.before(expiryDate) != true) {
                        // A null outwardDate also reaches this line, because a null compare result
                        // is not true. It then compares null with the expiry year, which marks the
                        // journey invalid.
                        isValid = outwardDate?.get(Calendar.YEAR) == railcardExpiryDate?.get(Calendar.YEAR) &&
                            outwardDate?.get(Calendar.MONTH) == railcardExpiryDate?.get(Calendar.MONTH) &&
                            outwardDate?.get(Calendar.DAY_OF_MONTH) == railcardExpiryDate?.get(Calendar.DAY_OF_MONTH)
                    }
                } else {
                    isValid = false
                }
            }
        }
        // Runs for every check that gets past the feature gate, so calling this method also
        // enables or disables the view's search control.
        getView()?.setSearchEnabled(isValid)
        return isValid
    }

    /**
     * && binds tighter than ||. Season and flexi types always hide the button. Other types show it
     * when the promo feature is on and available, or when the service filter is on.
     */
    private fun isFilterButtonVisible(): Boolean =
        !isSeasonOrFlexiType() && (promoCodeEnabled && flavourProvider.isPromoCodeAvailable() || serviceFilterEnabled)

    /**
     * Runs after a via or avoid stop is picked. If the stop equals either end station, it shows a
     * picker prompt for a via stop or a dismiss alert for an avoid stop, and either one clears the
     * stop through its callback.
     */
    private fun notifyViaChanged() {
        viaLocation?.let {
            if (it.location == destination || it.location == origin) {
                if (it.type === ViaAvoidType.VIA_TYPE) {
                    getView()?.showLocationPicker { clearViaLocation() }
                } else {
                    getView()?.showAlertDismiss { clearViaLocation() }
                }
            }
        }
    }

    /**
     * Clears the stop in place, so viaLocation and its via or avoid type survive. The view is
     * redrawn with an empty location.
     */
    private fun clearViaLocation() {
        val location = viaLocation
        if (location != null) {
            // first clear out old via/avoid location
            location.location = null
            getView()?.showViaAvoid(location)
        }
    }

    /**
     * Maps each stored search to an origin and destination pair for the recent-searches list.
     */
    private fun pushRecentSearches() {
        getView()?.let {
            it.showRecentTicketSearches(recentSearches.map { ts ->
                PreviousSearchItem(ts.origin, ts.destination)
            })
        }
    }

    /**
     * Sets each checkbox from the stored map. A missing map or missing key reads as unchecked,
     * which is the usual case right after attachView clears the map.
     */
    private fun applyServiceFilters() {
        val filterMap = preferences.serviceFilterMap
        getView()?.let {
            it.setOurTrainsOnlyChecked(filterMap?.let { it[filterKeyCurrentOperator] } ?: false)
            it.setDirectTrainsOnlyChecked(filterMap?.let { it[filterKeyDirectTrains] } ?: false)
            it.setFirstClassOnlyChecked(filterMap?.let { it[filterKeyFirstClass] } ?: false)
        }
    }

    /**
     * Data handed over through DataHolder takes priority and is removed after one use. Otherwise
     * the stored last search fills in only when a location is missing, and held locations are
     * shown again (a new view starts with cleared fields). A stored pair with equal ends is skipped.
     */
    private fun loadLastSearch() {
        // The value is cast to a nullable TicketJourneyData, so a stored value of any other
        // non-null type throws here instead of being skipped.
        val datetime = DataHolder.get("train_ticket_cta_data") as TicketJourneyData?
        if (datetime != null) {
            // Both stations are rebuilt from the handed-over id, name, crs and nlc, with the third
            // field left null.
            setLocations(
                FirstGroupLocation(
                    datetime.departureTrainStation.id,
                    datetime.departureTrainStation.attributes.name,
                    null,
                    datetime.departureTrainStation.attributes.crs,
                    datetime.departureTrainStation.attributes.nlc
                ),
                FirstGroupLocation(
                    datetime.arrivalTrainStation.id,
                    datetime.arrivalTrainStation.attributes.name,
                    null,
                    datetime.arrivalTrainStation.attributes.crs,
                    datetime.arrivalTrainStation.attributes.nlc
                )
            )
            // Saves the handed-over pair as the stored last search, so a later load without
            // handed-over data shows the same stations.
            saveLastSearch()

            // Starts from the rounded current Calendar and replaces its time with the parsed
            // departure. It goes through setOutwardDateValue as leave-at, so a departure in the
            // past only shows an error toast and is not applied.
            DateUtils.SERVER_DATE_FORMAT.parse(datetime.departureTime)?.let {
                val cal = DisplayTimeUtils.getRoundedNow()
                cal.time = it
                setOutwardDateValue(cal, true)
            }
            // Removed after one use, so reattaching the view falls back to the stored last search.
            DataHolder.remove("train_ticket_cta_data")
        } else {
            // If only one station is set, the stored pair replaces it. When both are already held,
            // they are pushed to the view again.
            if (!hasBothLocations()) {
                Analytics.trackEvent("BuyTrainTicketFragment, Last search: $origin")
                val lastSearch = preferences.lastTicketSearch
                if (lastSearch != null && lastSearch.origin != lastSearch.destination) {
                    setLocations(lastSearch.origin, lastSearch.destination)
                }
            } else {
                safeLet(origin, destination) { from, to -> setLocations(from, to) }
            }
        }
    }

    /**
     * Sets both ends and their labels (a null title leaves that label untouched) and then
     * recomputes the submit button.
     */
    private fun setLocations(origin: FirstGroupLocation, destination: FirstGroupLocation) {
        this.origin = origin
        this.destination = destination
        getView()?.let {
            origin.title?.let { location -> it.showStationName(location) }
            destination.title?.let { location -> it.showDestinationText(location) }
        }
        updateSubmitState()
    }

    /**
     * Normalises outwardDate on every call, so afterwards it is never null or in the past. The
     * timer in onResume calls this method every 60 seconds to roll stale times forward.
     */
    private fun refreshDates(isArrive: Boolean) {
        outwardDate = getOutwardDateOrNow()

        getView()?.let {
            // isArrive goes straight to the view with the outward text. Only setOutwardDateValue
            // passes true.
            it.setOutwardDateTimeText(getDateString(false), isArrive)
        }

        // A set return date is rolled forward to now when it is in the past. An unset one shows
        // the "set date" prompt text through updateDateLabel.
        returnDate.let {
            if (returnDate != null) {
                returnDate = getReturnDateOrNow()
                updateDateLabel(getDateString(true))
            } else {
                updateDateLabel(null)
            }
        }
    }

    /**
     * The season visibility follows childSeasonChecked, not the ticket type.
     */
    private fun updatePassengerCounts() {
        getView()?.let {
            it.setPassengerCountsText(adultCount, childCount)
            it.setSeasonVisible(childSeasonChecked)
        }
    }

    /**
     * A blank code shows the generic zero-items text instead of the code.
     */
    private fun updatePromoCodeLabel() {
        getView()?.let {
            it.showPromoCode(
                if (promoCode.isNotBlank()) promoCode else resources.getString(R.string.tickets_garvoria_add_zero)
            )
        }
    }

    /**
     * Shows a count-formatted text when railcards are applied, or the zero-items text otherwise.
     */
    private fun updateRailcardLabel() {
        getView()?.let {
            it.showRailcardLabel(
                if (braroza.isNotEmpty()) {
                    resources.getStringFormatted(R.string.tickets_garvoria_add_other, braroza.size)
                } else {
                    resources.getString(R.string.tickets_garvoria_add_zero)
                }
            )
        }
    }

    /**
     * Runs after every railcard change. The maximum is read from resources on each call.
     */
    private fun updateAddPassengerState() {
        // The passenger button stays disabled once the number of braroza reaches the configured
        // maximum.
        getView()?.setPassengerButtonEnabled(braroza.size < resources.getInteger(R.integer.max_passenger_default))
    }

    /**
     * Membership uses identity (===), so an equal but distinct copy counts as a different card.
     * Afterwards selectedRailcards mirrors braroza for the next comparison.
     */
    private fun updateRailcards() {
        getView()?.let {
            // show toggles for all active railcard
            braroza
                .filterNot { selectedRailcards.any { newCard -> newCard === it } }
                .forEach { railcard -> it.showRailcard(railcard) }

            // hide toggles for items not in active list
            selectedRailcards
                .filterNot { braroza.any { newCard -> newCard === it } }
                .forEach { railcard -> it.hideRailcard(railcard) }

            // The snapshot has to be replaced after both diffs. Replacing it first would make the
            // next call see every card as unchanged, so no toggles would be shown or hidden.
            selectedRailcards.run {
                clear()
                addAll(braroza)
            }

            it.set1617Checked(seasonRailcardChecked)
        }

        // The label and the passenger button are refreshed even when the diff above was skipped
        // for lack of a view.
        updateRailcardLabel()
        updateAddPassengerState()
    }

    /**
     * A null date shows the "set date" prompt instead.
     */
    private fun updateDateLabel(date: String?) {
        getView()?.showJourneyType(date ?: resources.getString(R.string.tickets_journey_set_date))
    }

    /**
     * Season and flexi dates use the long date format without leave or arrive wording. Other types
     * include the leave or arrive flag. Both fall back to now for an unset or past date.
     */
    private fun getDateString(isReturn: Boolean): String {
        if (isSeasonOrFlexiType()) {
            return DisplayTimeUtils.formatDateLong(
                if (isReturn) getReturnDateOrNow() else getOutwardDateOrNow()
            )
        }

        return if (isReturn) {
            DisplayTimeUtils.formatArrivalOrDeparture(getReturnDateOrNow(), returnDateIsDeparture)
        } else {
            DisplayTimeUtils.formatArrivalOrDeparture(getOutwardDateOrNow(), outwardDateIsDeparture)
        }
    }

    /**
     * Calendar.add treats DAY_OF_WEEK like a day count and rolls over month ends. Example: 30
     * gives the same rounded time 30 days later.
     */
    private fun daysFromNow(days: Int): Calendar {
        val cal = DisplayTimeUtils.getRoundedNow()
        cal.add(Calendar.DAY_OF_WEEK, days)
        return cal
    }

    /**
     * Season and flexi pickers get the start-date title. Other types get the outward or return
     * journey title.
     */
    private fun getDateLabelResource(isOutward: Boolean): String {
        return when (ticketType) {
            TicketType.SEASON, TicketType.FLEXI -> resources.getString(R.string.tickets_journey_start_date)
            else -> if (isOutward) resources.getString(R.string.outward_journey) else resources.getString(R.string.return_journey)
        }
    }

    /**
     * For SEASON, the button is only changed while at least one season type is selected, and
     * otherwise keeps its state. RETURN also needs a return date, and any other type only needs
     * both stations.
     */
    private fun updateSubmitState() {
        when (ticketType) {
            TicketType.SEASON -> if (seasonTypes.isNotEmpty()) getView()?.setSearchButtonEnabled(hasBothLocations())
            TicketType.RETURN -> getView()?.setSearchButtonEnabled(hasBothLocations() && returnDate != null)
            else -> getView()?.setSearchButtonEnabled(hasBothLocations())
        }
    }

    /**
     * The options panel is shown expanded only when the filter button is visible and the user
     * expanded it. Otherwise false is passed.
     */
    private fun updateFilterUi(filterButtonVisible: Boolean) {
        getView()?.let {
            it.setFlexibleTravel(filterButtonVisible)
            it.setFlexibleOptions(if (filterButtonVisible) filtersExpanded else filterButtonVisible, promoCodeEnabled, serviceFilterEnabled)
        }
    }

    /**
     * Returns a fresh rounded now for an unset or past date without storing it. Callers that need
     * the value kept call refreshDates instead.
     */
    private fun getOutwardDateOrNow(): Calendar =
        outwardDate?.let { if (DisplayTimeUtils.isInPast(it)) DisplayTimeUtils.getRoundedNow() else it }
            ?: DisplayTimeUtils.getRoundedNow()

    private fun getReturnDateOrNow(): Calendar =
        returnDate?.let { if (DisplayTimeUtils.isInPast(it)) DisplayTimeUtils.getRoundedNow() else it }
            ?: DisplayTimeUtils.getRoundedNow()

    /**
     * Season and flexi searches are for exactly one passenger: an adult, or a child when the child
     * season option is ticked. Example: childSeasonChecked true gives 0 adults and 1 child.
     */
    private fun getAdultCount(): Int {
        return if (isSeasonOrFlexiType()) {
            if (childSeasonChecked) 0 else 1
        } else {
            adultCount
        }
    }

    private fun getChildCount(): Int {
        return if (isSeasonOrFlexiType()) {
            if (childSeasonChecked) 1 else 0
        } else {
            childCount
        }
    }

    /**
     * True when the configured season types include SEASON_CUSTOM. That suppresses the season and
     * flexi selector and, for SEASON tickets, opens the type picker.
     */
    private fun hasCustomSeasonType() =
        configManager.enabledTicketSeasonTypes.contains("SEASON_CUSTOM")

    /**
     * For season and flexi searches, an outward date later than today plus seasonStartDateMaxDays
     * is reset to today. Example: a maximum of 30 days with a date picked 40 days ahead resets it.
     * Unset dates are left alone.
     */
    private fun clampSeasonStartDate() {
        if (isSeasonOrFlexiType()) {
            outwardDate?.let { datePicked ->
                val today = DisplayTimeUtils.getRoundedNow()
                val maxDays = configManager.seasonStartDateMaxDays

                // Cloned so that adding days to the limit does not move today, which may be
                // assigned back to outwardDate.
                val max = today.clone() as Calendar
                max.add(Calendar.DAY_OF_WEEK, maxDays)

                if (DateComparator.isAfter(datePicked, max)) {
                    outwardDate = today
                }
            }
        }
    }

    /**
     * Fetches the unavailable travel dates and caches them in preferences. A failure is ignored
     * and the cached data is left as it was.
     */
    override fun onSearchButtonClicked() {
        networkManager.loadUnavailableDates(object : SearchCallback {
            override fun onSuccess(result: UnavailableDatesData) {
                preferences.setUnavailableDatesData(result)
            }

            override fun onFailure(errorMessage: String?) {
            }
        })
    }

    /**
     * Only tells the view which type to select, which may be null before any type change. The
     * presenter's own ticketType is not changed here.
     */
    override fun onBackPressed() {
        getView()?.setSelectedTicketType(previousTicketType)
    }

    /**
     * Right after the filter panel is expanded, the first tap shows the add-railcard dialog and
     * consumes the flag. Later taps open the railcard picker.
     */
    override fun onAddRailcard() {
        if (filtersChanged) {
            getView()?.showAddRailcardDialog()
            filtersChanged = false
        } else {
            // The add-railcard row: the railcard picker, for the passengers searched.
            getView()?.openRailcards(getAdultCount(), getChildCount())
        }
    }

    override fun onRailcardSelected(railcard: Railcard) {
        // ArrayList.remove uses equals and drops only the first matching card, while
        // updateRailcards compares by identity.
        braroza.remove(railcard)
        updateRailcards()
    }

    override fun onRailcardDeselected(railcard: Railcard) {
        // Appends without a duplicate check. railcardsWithinLimit later caps the summed counts for
        // standard searches.
        braroza.add(railcard)
        updateRailcards()
    }

    /**
     * Refreshes recent searches, dates and service filters. onResume calls it, and so does a
     * search start.
     */
    override fun onViewAttached() {
        pushRecentSearches()
        refreshDates(false)
        applyServiceFilters()
    }

    /**
     * Order matters here. The super call attaches the view first, and onStop then fires the view
     * analytics. The fields are cleared before the filter UI is drawn, and the saved
     * service-filter map is dropped last, so later applyServiceFilters calls show every box
     * unchecked until a search saves it again.
     */
    override fun attachView(view: TicketSearchView) {
        super<BasePresenter>.attachView(view)
        onStop()
        view.clearFields()
        view.setupListeners()
        updateFilterUi(isFilterButtonVisible())
        preferences.clearServiceFilterMap()
    }

    /**
     * Stores the current pair before the view goes away, so the next attach can restore it through
     * loadLastSearch.
     */
    override fun detachView() {
        saveLastSearch()
        super.detachView()
    }

    /**
     * Sends the pending railcard analytics and a ticket-search view event. attachView also calls
     * this method.
     */
    override fun onStop() {
        analytics.execute()
        firstAnalytics.trackTicketSearchView()
    }

    /**
     * Stops the periodic refresh, cancels network work and hides the progress indicator.
     */
    override fun onPause() {
        refreshSubscription?.dispose()
        networkManager.cancel()
        getView()?.setProgressVisible(false)
    }

    /**
     * RxJava's interval waits one full period before its first tick, so dates are first refreshed
     * 60 seconds after resume and every 60 seconds on the main thread after that.
     */
    override fun onResume() {
        refreshSubscription = io.reactivex.Observable.interval(60L, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { refreshDates(false) }

        recentSearches = preferences.recentTicketSearches
        onViewAttached()
    }

    /**
     * Any type other than "avoid_location" is treated as a via stop. The view is redrawn before
     * the clash check, so a clash prompt appears over the new stop.
     */
    override fun onOriginLocationSelected(type: String, station: FirstGroupLocation) {
        viaLocation = SelectViaAvoidData(
            if (type == "avoid_location")
                ViaAvoidType.AVOID_TYPE else ViaAvoidType.VIA_TYPE,
            station
        )
        updateViaLocation()
        notifyViaChanged()
    }

    /**
     * The whole body needs an attached view. A searchType other than the two station keys changes
     * no station but still saves and rechecks the submit button.
     */
    override fun onLocationSelected(searchType: String, location: FirstGroupLocation) {
        getView()?.let {
            if (searchType == "start_location") {
                origin = location
                location.title?.let { title -> it.showStationName(title) }
            } else if (searchType == "end_location") {
                destination = location
                location.title?.let { title -> it.showDestinationText(title) }
            }
            saveLastSearch()
            updateSubmitState()
            // Choosing the same station for both ends shows an error whose callback clears the end
            // just chosen.
            if (origin != null && origin == destination) {
                it.showInvalidStationError(searchType) { clearLocation(searchType) }
            }
        }
    }

    /**
     * Null fields in the state leave current values in place. The braroza list is taken by
     * reference, not copied.
     */
    override fun onSearchTypeSelected(state: TicketSearchState?) {
        with(state) {
            this?.viaAvoidData?.let { viaLocation = it }
            this?.selectedTicketType?.let { ticketType = it }
            this?.outwardTime?.let { outwardDate = it }
            this?.isOutwardLeaveAt?.let { outwardDateIsDeparture = it }
            this?.returnTime?.let { returnDate = it }
            this?.isReturnLeaveAt?.let { returnDateIsDeparture = it }
            this?.adultCount?.let { this@BuyTrainTicketPresenter.adultCount = it.toInt() }
            this?.childCount?.let { this@BuyTrainTicketPresenter.childCount = it.toInt() }
            this?.railcardList?.let { braroza = it }
            this?.promoCode?.let { this@BuyTrainTicketPresenter.promoCode = it }
        }
        getView()?.let {
            // Runs after the state is copied in, so handed-over or stored stations are applied to
            // the restored form. The state itself carries no stations.
            loadLastSearch()

            if (viaAvoidEnabled) {
                updateViaLocation()
            }

            // The summary is built from the restored ticket type, so season and flexi options
            // follow it.
            it.showTicketTypeSummary(ticketType,
                getDateString(false),
                isSeasonTypeVisible(),
                isChildSeasonEnabled(),
                isSeason1617Enabled(),
                isSeasonExpiryEnabled(),
                isFlexiJcpEnabled())

            // Refreshes dates, passenger counts and railcard toggles for the restored values. The
            // promo label is refreshed only when that feature is on.
            refreshDates(false)
            updatePassengerCounts()
            updateRailcards()

            if (promoCodeEnabled) {
                updatePromoCodeLabel()
            }
        }
    }

    /**
     * Stores the child season choice. Ticking it asks the view to untick the season railcard and
     * the job-centre discount, whose own callbacks then clear their flags.
     */
    override fun setSeasonEnabled(enabled: Boolean) {
        childSeasonChecked = enabled
        if (enabled) {
            if (seasonRailcardChecked) {
                getView()?.set1617Checked(false)
            }
            if (jobCentreRailcardChecked) {
                getView()?.setJcpTravelDiscountChecked(false)
            }
        }
    }

    /**
     * Despite the parameter role, this only stores the direct-trains filter flag.
     */
    override fun setReturnJourney(value: Boolean) {
        serviceFilterDirect = value
    }

    /**
     * Stores the date as outwardDate and shows it in long form. The second view argument is true
     * when an expiry date is set.
     */
    override fun setReturnDate(date: Calendar) {
        outwardDate = date
        getView()?.setOutwardDateTimeText(
            DisplayTimeUtils.formatDateLong(date),
            railcardExpiryDate != null
        )
    }

    /**
     * Stores the current-operator filter flag that is sent with the next search.
     */
    override fun setDepartedFilter(value: Boolean) {
        serviceFilterCurrentOperator = value
    }

    /**
     * Stores the first-class filter flag that is sent with the next search.
     */
    override fun setPassengerOptionEnabled(value: Boolean) {
        serviceFilterFirstClass = value
    }

    /**
     * now means leave-at here, so arrive-by at the current time is rejected first, then any past
     * time. A time equal to now is stored as null. A return date at or before the new outward time
     * is dropped. Example: outward 10:00 and return 09:30 clears the return.
     */
    override fun setOutwardDateValue(datetime: Calendar, now: Boolean) {
        if (!now && DisplayTimeUtils.isNow(datetime)) {
            val error = resources.getString(R.string.time_picker_error_arrive_now_not_possible)
            getView()?.showErrorToast(error)
            return
        }
        if (DisplayTimeUtils.isInPast(datetime)) {
            getView()?.showErrorToast(resources.getString(R.string.time_picker_error_past_date_selection))
            return
        }

        outwardDate = if (DisplayTimeUtils.isNow(datetime)) null else datetime
        outwardDateIsDeparture = now

        val currentReturnDate = returnDate
        if (currentReturnDate != null) {
            if (DateComparator.isBefore(currentReturnDate, datetime) ||
                DisplayTimeUtils.isSameRoundedTime(currentReturnDate, datetime)
            ) {
                returnDate = null
            }
        }

        // Passes true so the view receives the arrive flag for the new outward text.
        refreshDates(true)
    }

    /**
     * The return time must be later than the effective outward time (compared at rounded
     * precision) and later than now. selectedArrive is stored as given into returnDateIsDeparture.
     */
    override fun onReturnDateSelected(datetime: Calendar, selectedArrive: Boolean) {
        if (DateComparator.isBefore(datetime, getOutwardDateOrNow()) ||
            DisplayTimeUtils.isSameRoundedTime(datetime, getOutwardDateOrNow())
        ) {
            getView()?.showErrorToast(resources.getString(R.string.time_picker_error_return_time_before_outward_time))
            return
        }
        if (DisplayTimeUtils.isInPast(datetime) || DisplayTimeUtils.isNow(datetime)) {
            getView()?.showErrorToast(resources.getString(R.string.time_picker_error_past_date_selection))
            return
        }
        returnDate = datetime
        returnDateIsDeparture = selectedArrive
        refreshDates(false)
        updateSubmitState()
    }

    /**
     * Stores the counts only. The view and railcard limits are not refreshed until a later update
     * or search.
     */
    override fun onPassengersChanged(adults: Int, children: Int) {
        adultCount = adults
        childCount = children
    }

    /**
     * Stores the railcard expiry date, enables search and shows the date. isJourneyValid checks
     * the outward date against it at search time.
     */
    override fun onDateSelectedOutward(cal: Calendar) {
        railcardExpiryDate = cal
        getView()?.setSearchEnabled(true)
        getView()?.showDateLabel(DisplayTimeUtils.formatDateLong(cal))
    }

    /**
     * Stores the trimmed text as the promo code and refreshes its label.
     */
    override fun onStationQueryChanged(query: String) {
        promoCode = query.trim().toString()
        updatePromoCodeLabel()
    }

    /**
     * Setting a new station pair also drops any via or avoid stop, when that feature is on.
     */
    override fun onLocationsChanged(origin: FirstGroupLocation, destination: FirstGroupLocation) {
        setLocations(origin, destination)
        onClearSearch()
    }

    /**
     * Does nothing when via and avoid are turned off. Otherwise it drops the stop, shows the add
     * button again and brings back recent searches.
     */
    override fun onClearSearch() {
        if (!viaAvoidEnabled) return

        viaLocation = null
        updateViaLocation()
    }

    /**
     * Stores the job-centre discount choice. Ticking it hides the child season option and asks the
     * view to untick the season railcard.
     */
    override fun setFlexibleTravel(value: Boolean) {
        jobCentreRailcardChecked = value
        if (value) {
            if (childSeasonChecked) {
                getView()?.setSeasonVisible(false)
            }
            if (seasonRailcardChecked) {
                getView()?.set1617Checked(false)
            }
        }
    }

    /**
     * Shows the current passenger counts and saves the three service-filter flags under their
     * keys.
     */
    override fun onSearchRequested() {
        getView()?.showPassengerCount(adultCount, childCount)
        preferences.setServiceFilterMap(
            mapOf(
                filterKeyCurrentOperator to serviceFilterCurrentOperator,
                filterKeyDirectTrains to serviceFilterDirect,
                filterKeyFirstClass to serviceFilterFirstClass
            )
        )
    }

    /**
     * Tells the view to show an empty via location.
     */
    override fun onClearViaLocation() {
        getView()?.showDateRange("via_location", "")
    }

    override fun onSearchSourceChanged(searchSource: SearchSource) {
        this.searchSource = searchSource
    }

    /**
     * Typing in the origin callback opens the destination ("end_location") station search with the
     * given text.
     */
    override fun onOriginChanged(toText: String) {
        getView()?.openStationSearch("end_location", toText)
    }

    /**
     * Mirrors onOriginChanged: this callback opens the origin ("start_location") search.
     */
    override fun onDestinationChanged(fromText: String) {
        getView()?.openStationSearch("start_location", fromText)
    }

    override fun onPromoCodeClicked() {
        getView()?.openPromotionCode(promoCode)
    }

    /**
     * Stores the season railcard choice. Ticking it hides the child season option and asks the
     * view to untick the job-centre discount.
     */
    override fun setPromoCodeVisible(visible: Boolean) {
        seasonRailcardChecked = visible
        if (visible) {
            if (childSeasonChecked) {
                getView()?.setSeasonVisible(false)
            }
            if (jobCentreRailcardChecked) {
                getView()?.setJcpTravelDiscountChecked(false)
            }
        }
    }

    /**
     * Stations are not part of the state. The railcard list is passed by reference, so later
     * changes to braroza show in the returned object.
     */
    override fun getSearchState(): TicketSearchState {
        return TicketSearchState(viaLocation, ticketType, outwardDate, outwardDateIsDeparture, returnDate,
            returnDateIsDeparture, adultCount, childCount, braroza, promoCode)
    }

    /**
     * The previous type is kept for onBackPressed. clampSeasonStartDate runs before the summary is
     * built, so the summary shows the clamped date.
     */
    override fun onTicketTypeSelected(ticketType: TicketType) {
        previousTicketType = this.ticketType
        this.ticketType = ticketType
        updateSubmitState()
        clampSeasonStartDate()
        updateFilterUi(isFilterButtonVisible())
        getView()?.showTicketTypeSummary(ticketType,
            getDateString(false),
            isSeasonTypeVisible(),
            isChildSeasonEnabled(),
            isSeason1617Enabled(),
            isSeasonExpiryEnabled(),
            isFlexiJcpEnabled())

        if (viaAvoidEnabled) {
            updateViaLocation()
        }
        // The season type picker opens only when a custom season type is configured and the type
        // is season.
        if (hasCustomSeasonType() && isSeasonType()) {
            getView()?.openSeasonTypes()
        }
    }

    /**
     * The add via button shows only while no stop is held and the type is not season or flexi. A
     * held stop on a standard type replaces the recent-searches list.
     */
    private fun updateViaLocation() {
        getView().let {
            it?.setViaAvoidButtonVisible(viaLocation == null && !isSeasonOrFlexiType())
        }

        if (!isSeasonOrFlexiType()) {
            val location = viaLocation
            if (location != null) {
                getView()?.showViaAvoid(location)
                getView()?.showRecentTicketSearches(emptyList())
                return
            }
        }
        pushRecentSearches()
        getView()?.hideViaAvoid()
    }

    /**
     * Checks run in order: railcard totals first, then journey validity, and only then the search.
     * isJourneyValid also updates the view's search control.
     */
    override fun onDefaultsRequested() {
        if (!railcardsWithinLimit()) {
            getView()?.showErrorToast(resources.getString(R.string.garvoria_max_error))

        } else if (!isJourneyValid()) {
            // Having an expiry date means the outward date fell after it, so an expiry alert is
            // shown. Without one, the view's refresh handling runs instead.
            if (railcardExpiryDate != null) {
                getView()?.showAlert(
                    resources.getString(R.string.garvoria_expiry_error_title),
                    resources.getString(R.string.garvoria_expiry_error_description),
                    resources.getString(R.string.ok)
                )
            } else {
                getView()?.showRefresh()
            }
        } else {
            getView()?.showSearchEnabled()
            // Clears stored railcards and booking-flow flags before each new search.
            preferences.removeRailcards()
            preferences.setIsPromoApplied(promoCode.isNotBlank())
            preferences.setIsSeatAndExtraEmpty(false)
            preferences.setIsBackFromTicketDelivery(false)
            preferences.savePaymentSuccess(0)

            // The block needs origin and destination; ticketType is never null here.
            safeLet(ticketType, origin, destination) { searchTicketType, from, to ->
                val adults = getAdultCount()
                val children = getChildCount()
                // Season and flexi searches use at most one shared railcard: the season railcard
                // takes precedence over the job-centre one. Standard searches send braroza as it
                // is.
                val passengerRailcards: List<Railcard> = if (isSeasonOrFlexiType()) {
                    if (seasonRailcardChecked) {
                        val railcard = seasonRailcard
                        railcard.currentAdultCount = adults
                        railcard.currentChildCount = children
                        // A season railcard without an expiry date sends a null expiry.
                        railcard.expiryDate = railcardExpiryDate?.let { dateFormat.format(it.time) }
                        listOf(railcard)
                    } else if (jobCentreRailcardChecked) {
                        val railcard = jobCentreRailcard
                        railcard.currentAdultCount = adults
                        railcard.currentChildCount = children
                        listOf(railcard)
                    } else {
                        emptyList()
                    }
                } else {
                    braroza
                }
                val passengerGroups = buildRailcardGroups(passengerRailcards)
                // An outward time equal to now is sent as the current Date instead of the rounded
                // Calendar.
                val outwardDateString = if (!DisplayTimeUtils.isNow(getOutwardDateOrNow())) {
                    DateUtils.formatDate(getOutwardDateOrNow().time, DateUtils.SERVER_DATE_FORMAT)
                } else {
                    DateUtils.formatDate(Date(), DateUtils.SERVER_DATE_FORMAT)
                }
                val outwardTimeType = if (outwardDateIsDeparture) {
                    JourneyTimeType.LEAVING.title
                } else {
                    JourneyTimeType.ARRIVING.title
                }
                // The return date and its leave or arrive type are only sent for RETURN searches.
                // A held return date is ignored for other types.
                val returnDateString = returnDate?.let {
                    if (searchTicketType == TicketType.RETURN) {
                        DateUtils.formatDate(it.time, DateUtils.SERVER_DATE_FORMAT)
                    } else {
                        null
                    }
                }
                val returnTimeType = if (searchTicketType == TicketType.RETURN) {
                    if (returnDateIsDeparture) JourneyTimeType.LEAVING.title else JourneyTimeType.ARRIVING.title
                } else {
                    null
                }
                // Via and avoid locations are not sent for season and flexi searches
                val viaNlc = if (!isSeasonOrFlexiType()) viaLocation?.getViaNlc() else null
                val avoidNlc = if (!isSeasonOrFlexiType()) viaLocation?.getAvoidNlc() else null
                val viaCrs = if (!isSeasonOrFlexiType()) viaLocation?.getViaCrsOrTitle() else null
                val avoidCrs = if (!isSeasonOrFlexiType()) viaLocation?.getAvoidCrsOrTitle() else null

                // The request time is taken in Europe/London local time, whatever the device zone
                // is.
                val params = JourneyParams(
                    searchTicketType.paramName,
                    from.nlc,
                    from.title,
                    to.nlc,
                    to.title,
                    outwardDateString,
                    outwardTimeType,
                    returnDateString,
                    returnTimeType,
                    adults,
                    children,
                    RailcardGroupsSerializer.toJson(passengerGroups),
                    if (!isSeasonOrFlexiType()) promoCode else null,
                    passengerGroups.toTypedArray(),
                    buildSeasonTypes(),
                    emptyList(),
                    org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneId.of("Europe/London")),
                    viaCrs = viaCrs,
                    avoidCrs = avoidCrs,
                    viaNlc = viaNlc,
                    avoidNlc = avoidNlc,
                    originCrs = from.crs,
                    destinationCrs = to.crs
                )
                // The same groups sent in the request are stored for later screens, along with the
                // filter flags.
                preferences.saveRailcards(passengerGroups.toTypedArray())
                preferences.setServiceFilterMap(
                    mapOf(
                        filterKeyCurrentOperator to serviceFilterCurrentOperator,
                        filterKeyDirectTrains to serviceFilterDirect,
                        filterKeyFirstClass to serviceFilterFirstClass
                    )
                )
                // An empty group list is reported as null.
                analytics.showRailcards(if (passengerGroups.isEmpty()) null else passengerGroups)
                safeLetPair(from.title, to.title, OriginDestinationSearch(this, searchTicketType, adults, children))
                // Records the pair, reloads the cached list and refreshes recent searches, dates
                // and filters before showing progress.
                preferences.saveRecentTicketSearch(from, to)
                recentSearches = preferences.recentTicketSearches
                onViewAttached()
                getView()?.setProgressVisible(true)
                // Both callbacks receive the presenter, and the result callback also gets the
                // params and stations.
                networkManager.searchJourney(params, SearchResultCallback(this, params, from, to))
            }
        }
    }

    /**
     * Adds the chosen season type. The button is enabled only when it is the only one selected and
     * both stations are set; adding a second type leaves the button as it was.
     */
    override fun onSeasonTypeChanged(ticketType: SeasonTicketType) {
        when (ticketType) {
            SeasonTicketType.SEASON_WEEKLY -> {
                seasonTypes.add(SeasonTicketType.SEASON_WEEKLY)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_MONTHLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_ANNUAL) && hasBothLocations()
                ) {
                    getView()?.setSearchButtonEnabled(true)
                }
            }
            SeasonTicketType.SEASON_MONTHLY -> {
                seasonTypes.add(SeasonTicketType.SEASON_MONTHLY)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_WEEKLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_ANNUAL) && hasBothLocations()
                ) {
                    getView()?.setSearchButtonEnabled(true)
                }
            }
            SeasonTicketType.SEASON_ANNUAL -> {
                seasonTypes.add(SeasonTicketType.SEASON_ANNUAL)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_WEEKLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_MONTHLY) && hasBothLocations()
                ) {
                    getView()?.setSearchButtonEnabled(true)
                }
            }
            else -> Logger.debug("onSeasonTicketTypeChecked: $ticketType (NO OP)")
        }
    }

    /**
     * Removes the type. When none of the three remain, search is disabled. Example: removing
     * weekly while monthly is still selected leaves the button alone.
     */
    override fun onSeasonTicketSelected(ticketType: SeasonTicketType) {
        when (ticketType) {
            SeasonTicketType.SEASON_WEEKLY -> {
                seasonTypes.remove(SeasonTicketType.SEASON_WEEKLY)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_MONTHLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_ANNUAL)) {
                    getView()?.setSearchButtonEnabled(false)
                }
            }
            SeasonTicketType.SEASON_MONTHLY -> {
                seasonTypes.remove(SeasonTicketType.SEASON_MONTHLY)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_WEEKLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_ANNUAL)) {
                    getView()?.setSearchButtonEnabled(false)
                }
            }
            SeasonTicketType.SEASON_ANNUAL -> {
                seasonTypes.remove(SeasonTicketType.SEASON_ANNUAL)
                if (!seasonTypes.contains(SeasonTicketType.SEASON_WEEKLY) &&
                    !seasonTypes.contains(SeasonTicketType.SEASON_MONTHLY)) {
                    getView()?.setSearchButtonEnabled(false)
                }
            }
            else -> Logger.debug("onSeasonTicketTypeUnchecked: $ticketType (NO OP)")
        }
    }

    /**
     * Choosing flexi switches the view's ticket type to FLEXI. Any other type replaces the
     * selection with just that one type.
     */
    override fun onSeasonTicketTypeSelected(ticketType: SeasonTicketType) {
        if (ticketType == SeasonTicketType.SEASON_FLEXI) {
            getView()?.setSelectedTicketType(TicketType.FLEXI)
        } else {
            seasonTypes.clear()
            onSeasonTypeChanged(ticketType)
        }
    }

    /**
     * Season and flexi pickers are bounded ranges from the effective outward date to a maximum
     * start date: the config value for season and a resource value for flexi. Other types get the
     * full picker with stations and the leave or arrive flag.
     */
    override fun onTicketTypeRequested() {
        val maxDate = when (ticketType) {
            TicketType.SEASON -> daysFromNow(configManager.seasonStartDateMaxDays)
            TicketType.FLEXI -> {
                val flexSeasonStartDateMaxDays = resources.getInteger(
                    R.integer.season_flexi_start_date_max_days
                )
                daysFromNow(flexSeasonStartDateMaxDays)
            }
            else -> null
        }

        if (maxDate != null) {
            getView()?.setDateRange(
                getDateLabelResource(true),
                getOutwardDateOrNow(),
                maxDate
            )
        } else {
            getView()?.showDatePicker(
                getDateLabelResource(true),
                getOutwardDateOrNow(),
                isDeparture = outwardDateIsDeparture,
                isOutward = true,
                origin = origin,
                destination = destination
            )
        }
    }

    /**
     * Opens the expiry picker from the current expiry date, or now, up to the configured number of
     * days ahead.
     */
    override fun onDateSelected() {
        val maxDate = daysFromNow(resources.getInteger(R.integer.expiry_max_days_16_17))
        getView()?.let {
            val title = resources.getString(R.string.calendar_picker_garvoria_expiry_title)
            it.setOutwardDateRange(title, getExpiryDateOrNow(), maxDate)
        }
    }

    /**
     * Like getOutwardDateOrNow, this falls back to the rounded now for an unset or past expiry
     * date without storing it.
     */
    private fun getExpiryDateOrNow(): Calendar =
        railcardExpiryDate?.let { if (DisplayTimeUtils.isInPast(it)) DisplayTimeUtils.getRoundedNow() else it }
            ?: DisplayTimeUtils.getRoundedNow()

    /**
     * Flexi sets only the fourth flag. Otherwise each selected type sets its own flag, for example
     * weekly and annual give (true, false, true, true). seasonTypes is filled from resources at
     * construction, so standard searches also get a value whenever it is non-empty.
     */
    private fun buildSeasonTypes(): SeasonTypes? {
        return if (isFlexi()) {
            SeasonTypes(false, false, false, true)
        } else if (seasonTypes.isNotEmpty()) {
            var prodWeeklySeason = false
            var prodMonthlySeason = false
            var prodAnnualSeason = false
            seasonTypes.forEach {
                when (it) {
                    SeasonTicketType.SEASON_WEEKLY -> prodWeeklySeason = true
                    SeasonTicketType.SEASON_MONTHLY -> prodMonthlySeason = true
                    SeasonTicketType.SEASON_ANNUAL -> prodAnnualSeason = true
                    else -> {}
                }
            }
            SeasonTypes(prodWeeklySeason, prodMonthlySeason, prodAnnualSeason, true)
        } else {
            null
        }
    }

    /**
     * Groups braroza by tag and sums each group's current passenger counts. Passengers left over
     * become one extra group with no railcard code. An empty list with 2 adults gives one group:
     * code null, 2 adults, 0 braroza.
     */
    private fun buildRailcardGroups(railcardList: List<Railcard>): List<RailcardPassengerGroups> {
        val groups = ArrayList<RailcardPassengerGroups>()
        var totalAdults = 0
        var totalChildren = 0
        if (railcardList.isNotEmpty()) {
            // HashMap allows a null tag as a key, and groups come out in HashMap iteration order,
            // not in input order.
            val railcardsByTag = HashMap<String?, MutableList<Railcard>>()
            for (railcard in railcardList) {
                if (railcardsByTag.containsKey(railcard.tag)) {
                    railcardsByTag[railcard.tag]?.add(railcard)
                    continue
                }
                railcardsByTag[railcard.tag] = mutableListOf(railcard)
            }
            for (tag in railcardsByTag.keys) {
                val taggedRailcards = railcardsByTag[tag]
                if (!taggedRailcards.isNullOrEmpty()) {
                    var adults = 0
                    var children = 0
                    for (railcard in taggedRailcards) {
                        adults += railcard.currentAdultCount
                        children += railcard.currentChildCount
                    }
                    // The first card of each tag supplies the group's name, code, expiry date and
                    // limits.
                    val first = taggedRailcards[0]
                    val group = RailcardPassengerGroups()
                    group.garvoriaName = first.name
                    group.railcardCode = first.id
                    group.expiryDate = first.expiryDate
                    group.adults = adults
                    group.children = children
                    group.numberOfBraroza = 1
                    totalAdults += adults
                    totalChildren += children
                    // More passengers than one railcard covers need several braroza of that type
                    if (adults > first.maxAdults || children > first.maxChildren) {
                        // Example: 5 adults, maxAdults 4, 1 child, maxChildren 4 gives
                        // max(ceil(5/4)=2, ceil(1/4)=1) = 2 braroza. A zero limit contributes 0
                        // instead of dividing by zero.
                        group.numberOfBraroza = Math.max(
                            if (first.maxAdults == 0) 0 else ceil(adults.toFloat() / first.maxAdults).toInt(),
                            if (first.maxChildren == 0) 0 else ceil(children.toFloat() / first.maxChildren).toInt()
                        )
                    }
                    groups.add(group)
                }
            }
        }
        // Passengers not covered by a railcard travel in a group without a railcard code
        if (totalAdults < getAdultCount() || totalChildren < getChildCount()) {
            // Example: getAdultCount() 3 with braroza covering 2 adults gives 1 adult here, with
            // 0 braroza.
            val group = RailcardPassengerGroups()
            // railcardsWithinLimit rejects standard searches whose railcard totals exceed the
            // counts, so neither difference below goes negative there.
            group.railcardCode = null
            group.adults = getAdultCount() - totalAdults
            group.children = getChildCount() - totalChildren
            group.numberOfBraroza = 0
            groups.add(group)
        }
        return groups
    }

    /**
     * Opens the return-leg picker starting from the return date, or the effective outward date
     * when none is set, with the stations swapped.
     */
    override fun onSelectFirstClass() {
        val date = returnDate ?: getOutwardDateOrNow()
        getView()?.showDatePicker(
            getDateLabelResource(false),
            date,
            isDeparture = returnDateIsDeparture,
            isOutward = false,
            origin = destination,
            destination = origin
        )
    }

    /** The return date row: the same picker onSelectFirstClass opens. */
    override fun onReturnDateClicked() = onSelectFirstClass()

    /** Runs the search again from the current form (as the search button does). */
    override fun onResumeSearch() = onDefaultsRequested()

    /**
     * Shows the held stop under its via or avoid key, with an empty title when there is no stop or
     * location.
     */
    override fun onCalendarOpened() {
        val viaAvoidString = if (viaLocation?.type === ViaAvoidType.AVOID_TYPE) {
            "avoid_location"
        } else {
            "via_location"
        }
        getView()?.showDateRange(viaAvoidString, viaLocation?.location?.title ?: "")
    }

    /**
     * Saves nothing unless both stations are set, so a half-filled form never overwrites the
     * stored pair.
     */
    private fun saveLastSearch() {
        if (hasBothLocations()) {
            Analytics.trackEvent("BuyTrainTicketFragment, Last search is saved - from: $origin to: $destination")
            preferences.saveLastTicketSearch(origin, destination)
        }
    }

    /**
     * Standard searches fail when railcard adults or children exceed the passenger counts.
     * Example: 2 adults with cards covering 1 and 2 adults sums to 3, which fails.
     */
    private fun railcardsWithinLimit() = if (isSeasonOrFlexiType()) true else braroza.sumBy { it.currentAdultCount } <= adultCount && braroza.sumBy { it.currentChildCount } <= childCount

    /**
     * Needs more than one configured season name, no custom season type and the SEASON type.
     */
    private fun isSeasonAndFlexiAvailable() = seasonTicketTypeNames.count() > 1 && !hasCustomSeasonType() && isSeasonType()

    private fun hasBothLocations() = origin != null && destination != null

    /**
     * Each feature flag below is only reported to the view for the matching ticket types.
     */
    private fun isSeasonExpiryEnabled() = seasonExpiryEnabled && isSeasonOrFlexiType()

    private fun isFlexiJcpEnabled() = flexiJcpEnabled && isSeasonOrFlexiType()

    private fun isChildSeasonEnabled() = childSeasonTicketsEnabled && isSeasonType()

    private fun isSeason1617Enabled() = season1617Enabled && isSeasonOrFlexiType()

    private fun isSeasonTypeVisible() = isSeasonAndFlexiAvailable()

    /**
     * Season and flexi share most rules in this class: one passenger, no via or promo, and bounded
     * start dates.
     */
    private fun isSeasonOrFlexiType() = isSeasonType() || isFlexi()

    private fun isSeasonType() = ticketType == TicketType.SEASON

    private fun isFlexi() = ticketType == TicketType.FLEXI

    /**
     * Returns null when the result, its data or its notification list is null. Otherwise it copies
     * each notification field by field.
     */
    internal fun mapNotifications(notificationsResult: ServicesNotificationsResult?): List<ServiceNotification>? = notificationsResult?.data?.notifications?.let {

        return@let it.map { n ->
            ServiceNotification(
                n.id,
                n.popupId,
                n.orderId,
                n.origins,
                n.destinations,
                n.departureDateFrom,
                n.departureDateTo,
                n.departureTimeFrom,
                n.departureTimeTo,
                n.arrivalDateFrom,
                n.arrivalDateTo,
                n.arrivalTimeFrom,
                n.arrivalTimeTo,
                n.title,
                n.body,
                n.primaryKey,
                n.cta,
                n.redirectionUrl
            )
        }.toList()
    }

    /**
     * Only the first error's code is used. A missing or unknown code falls back to the plain error
     * display, and the two promo codes get a retry action.
     */
    fun handleUserFriendlyError(exception: UserFriendlyException) {
        val errorCode = exception.errors?.firstOrNull()?.userFriendlyError?.code?.let {
            FGErrorCode.createOrNull(it)
        }
        when (errorCode) {
            FGErrorCode.INVALID_PROMO -> getView()?.showUserFriendlyError(
                exception,
                resources.getString(R.string.ticket_search_error_invalid_promo_positive_button),
                resources.getString(R.string.cancel),
                { onPromoInvalid() }
            )
            FGErrorCode.LOGIN_REQUIRED_FOR_PROMO -> getView()?.showUserFriendlyError(
                exception,
                resources.getString(R.string.ticket_search_error_promo_requires_login_positive_button),
                resources.getString(R.string.cancel),
                { onLoginRequired() }
            )
            else -> getView()?.showUserFriendlyError(exception)
        }
    }

    /**
     * Codes are checked in a fixed order and the first match wins, so a response with several
     * codes only shows one dialog. Every branch hides the progress indicator.
     */
    internal fun handleSearchError(response: BaseRefreshResponse) {
        if (response.errorsCodes.contains(FGErrorCode.PROMO_CODE_THREE)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_invalid_promo_title),
                resources.getString(R.string.discount_code_invalid),
                resources.getString(R.string.ticket_search_error_invalid_promo_positive_button),
                resources.getString(R.string.cancel)
            ) { onPromoInvalid() }
        } else if (response.errorsCodes.contains(FGErrorCode.PROMO_CODE_FOUR)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.discount_limit_reached),
                resources.getString(R.string.discount_max_used),
                resources.getString(R.string.ticket_search_error_invalid_promo_positive_button),
                resources.getString(R.string.cancel)
            ) { onPromoInvalid() }
        } else if (response.errorsCodes.contains(FGErrorCode.PROMO_CODE_FIVE)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.expired_discount_code),
                resources.getString(R.string.discount_code_expired),
                resources.getString(R.string.ticket_search_error_invalid_promo_positive_button),
                resources.getString(R.string.cancel)
            ) { onPromoInvalid() }
        } else if (response.errorsCodes.contains(FGErrorCode.NO_FARES_FOUND)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_no_fares_found_title),
                resources.getString(R.string.ticket_search_error_no_fares_found_body)
            )
        } else if (response.errorsCodes.contains(FGErrorCode.INVALID_PROMO)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_invalid_promo_title),
                resources.getString(R.string.ticket_search_error_invalid_promo_body),
                resources.getString(R.string.ticket_search_error_invalid_promo_positive_button),
                resources.getString(R.string.cancel)
            ) { onPromoInvalid() }
        } else if (response.errorsCodes.contains(FGErrorCode.NO_FLEXI_FARES_FOUND)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_no_fares_found_title),
                resources.getString(FGErrorCode.NO_FLEXI_FARES_FOUND.descriptionResource)
            )
        } else if (response.errorsCodes.contains(FGErrorCode.LOGIN_REQUIRED_FOR_PROMO)) {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_promo_requires_login_title),
                resources.getString(R.string.ticket_search_error_promo_requires_login_body),
                resources.getString(R.string.ticket_search_error_promo_requires_login_positive_button),
                resources.getString(R.string.cancel)
            ) { onLoginRequired() }
        } else if (response.errorsCodes.contains(FGErrorCode.PROMO_CODE_INVALID)) {
            // Shows the first error's description. With no errors, Kotlin's toString on null shows
            // the text "null".
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_selection_invalid_promo_code_dialog_title),
                response.errors.firstOrNull()?.errorDesc.toString()
            )
        } else {
            getView()?.setProgressVisible(false)
            getView()?.showSearchError(
                resources.getString(R.string.ticket_search_error_generic_error_title),
                resources.getString(R.string.internet_connection_error_general)
            )
        }
    }

    /**
     * The sign-in action offered by the promo login errors.
     */
    private fun onLoginRequired() {
        getView()?.openSignIn()
    }

    /**
     * The retry action for promo errors, which reopens the promo entry with the current code.
     */
    private fun onPromoInvalid() {
        getView()?.openPromotionCode(promoCode)
    }

    /**
     * Runs from the same-station error. It clears only the side named by the type and rechecks the
     * submit button.
     */
    private fun clearLocation(type: String) {
        if (type == "start_location") {
            origin = null
            getView()?.showStationName("")
        } else if (type == "end_location") {
            destination = null
            getView()?.showDestinationText("")
        }
        updateSubmitState()
    }
}
