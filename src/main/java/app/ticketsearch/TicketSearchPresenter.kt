/*
 * Declares the operations the ticket search screen drives on its presenter: editing stations,
 * dates, passengers, railcards, ticket and season types and filters, starting the search, and
 * following the screen's lifecycle. getSearchState exposes the current search as a
 * TicketSearchState, the same type onSearchTypeSelected accepts (or null).
 */
package app.ticketsearch

import app.mvp.Presenter
import com.selridex.app.SeasonTicketType
import com.selridex.app.model.TicketType
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.braroza.Railcard
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import java.util.Calendar

interface TicketSearchPresenter : Presenter<TicketSearchView> {
    fun getSearchState(): TicketSearchState

    fun onDefaultsRequested()
    fun onStationQueryChanged(stationQuery: String)
    fun setFlexibleTravel(isFlexibleTravel: Boolean)
    fun setPromoCodeVisible(isPromoCodeVisible: Boolean)
    fun setSeasonEnabled(isMainJourneyType: Boolean)
    fun onOriginLocationSelected(stationName: String, location: FirstGroupLocation)
    fun onOriginChanged(stationName: String)
    /**
     * searchType is a plain string, so caller and implementer must agree on its values.
     */
    fun onLocationSelected(searchType: String, location: FirstGroupLocation)
    fun onDestinationChanged(stationName: String)
    fun onSwapLocations()
    fun onClearSearch()
    fun onPassengersChanged(adults: Int, children: Int)
    fun onTicketTypeSelected(ticketType: TicketType)
    fun onTicketTypeRequested()
    fun setPassengerOptionEnabled(isPassengerOptionEnabled: Boolean)
    fun onRailcardSelected(railcard: Railcard)
    fun onAddRailcard()
    fun onRailcardDeselected(railcard: Railcard)
    /**
     * There are two entry points: the button click and a direct search request.
     */
    fun onSearchButtonClicked()
    fun onSearchRequested()
    fun isJourneyValid(): Boolean
    fun onOutwardDateClicked()

    fun onReturnDateClicked()

    fun onSearchTypeSelected(searchTypeSelectedState: TicketSearchState?)

    /**
     * The outward date comes with whether it is a leaving time (now); the return date callback
     * carries isOutward.
     */
    fun setOutwardDateValue(datetime: Calendar, now: Boolean)

    fun onReturnDateSelected(selectedDateTime: Calendar, isOutward: Boolean)

    fun onSeasonTicketSelected(seasonTicketTypeParam: SeasonTicketType)
    fun onSeasonTypeChanged(seasonTicketTypeString: SeasonTicketType)
    fun setReturnJourney(isReturn: Boolean)
    fun onSeasonTicketTypeSelected(seasonTicketType: SeasonTicketType)
    fun onResumeSearch()
    /**
     * setReturnDate takes a plain Calendar and is separate from the picker callback
     * onReturnDateSelected.
     */
    fun setReturnDate(date: Calendar)
    fun onCalendarOpened()
    fun onDateSelectedOutward(cal: Calendar)
    fun setDepartedFilter(isHideDepartedTrains: Boolean)

    fun onSearchSourceChanged(source: SearchSource)

    fun detachView()

    fun onResume()
    fun onPause()
    fun onLocationsChanged(origin: FirstGroupLocation, destination: FirstGroupLocation)
    fun onBackPressed()
    fun onSelectFirstClass()

    // Implemented by BuyTrainTicketPresenter.
    fun onClearViaLocation()
    fun onPromoCodeClicked()
    /** Opens the railcard expiry date picker. */
    fun onDateSelected()
}
