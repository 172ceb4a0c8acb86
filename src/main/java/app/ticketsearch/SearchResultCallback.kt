/*
 * Handles the three outcomes of a ticket selection request for one fixed journey and station pair:
 * loaded results, a refresh response, or an error. Each path hides progress and records a
 * location-search analytics event saying whether results were found. It then passes the results to
 * the view, shows an error dialog, or hands off to the presenter's error handlers.
 * onTicketSelectionLoaded can hand off to onRefreshed, and onRefreshed to onError, so an empty
 * result with user-friendly errors ends in the presenter's handler.
 */
package app.ticketsearch

import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import app.dorvirix.TicketSelectionListener

class SearchResultCallback internal constructor(
    private val presenter: BuyTrainTicketPresenter,
    private val seasonRequest: JourneyParams,
    private val mOrigin: FirstGroupLocation,
    private val mDestination: FirstGroupLocation
) : TicketSelectionListener {

    override fun onTicketSelectionLoaded(
        ticketSelectionResult: TicketSelectionResult?,
        fareFlexNotification: ServicesNotificationsResult?
    ) {
        val view = presenter.view as TicketSearchView?
        view?.setProgressVisible(false)

        var hasResults = false
        // hasResults stays false when the result or its data is null. For example, with the
        // departed filter on, all outward services departed and a journeyType without SEASON give
        // false. The same services with a journeyType containing SEASON give true, since contains
        // matches a substring.
        ticketSelectionResult?.data?.let { data ->
            hasResults = if (presenter.configManager.isDepartedServiceFilterEnabled) {
                // Results count only if an outward service has not departed yet, or it is a season search
                val availableOutwardJourney = data.outwardServices?.firstOrNull { !it.isDeparted }
                availableOutwardJourney != null || data.journeyType.contains("SEASON")
            } else {
                // With the filter off, any non-null data counts as results, even data with no
                // services.
                true
            }
        }

        // Analytics is recorded before the view is updated, with hasResults as computed above,
        // except on the user-friendly error path, where onRefreshed records it.
        if (hasResults || ticketSelectionResult?.userFriendlyErrors == null) {
            presenter.ticketBookingAnalytics.onLocationsSearched(seasonRequest, mOrigin, mDestination, hasResults, presenter.searchSource)
        }

        if (hasResults) {
            // hasResults can only become true inside the let on non-null data, so the result is
            // non-null here. Null notifications become an empty list.
            view?.showTicketSelection(seasonRequest, ticketSelectionResult!!, presenter.mapNotifications(fareFlexNotification).orEmpty())
        } else {
            view?.setProgressVisible(false)
            if (ticketSelectionResult?.userFriendlyErrors != null) {
                onRefreshed(ticketSelectionResult)
            } else {
                // Only the first error is inspected. A missing errors list falls through to the no
                // fares message.
                val error = ticketSelectionResult?.errors?.firstOrNull()
                if (error?.errorCode == FGErrorCode.PROMO_CODE_INVALID) {
                    // Display a promo code error
                    view?.showSearchError(
                        presenter.resources.getString(R.string.ticket_selection_invalid_promo_code_dialog_title),
                        presenter.resources.getString(R.string.ticket_selection_invalid_promo_code_dialog_description)
                    )
                } else {
                    // Display "No fares found" error
                    view?.showSearchError(
                        presenter.resources.getString(R.string.ticket_search_error_no_fares_found_title),
                        presenter.resources.getString(R.string.ticket_search_error_no_fares_found_body)
                    )
                }
            }
        }
    }

    override fun onRefreshed(refreshResponse: BaseRefreshResponse?) {
        presenter.view?.setProgressVisible(false)
        presenter.ticketBookingAnalytics.onLocationsSearched(seasonRequest, mOrigin, mDestination, false, presenter.searchSource)
        // A null response has nothing to dispatch, so it is routed to onError for the generic
        // message.
        if (refreshResponse?.userFriendlyErrors != null) {
            // Error that needs to be displayed gracefully. Dispatch to handleError()
            presenter.handleUserFriendlyError(UserFriendlyException(refreshResponse.errors))
        } else if (refreshResponse != null) {
            // Standard refresh response error, dispatch to handleSearchError()
            presenter.handleSearchError(refreshResponse)
        } else {
            this.onError(null)
        }
    }

    override fun onError(error: String?) {
        val view = presenter.view as TicketSearchView?
        view?.setProgressVisible(false)
        // The error argument is not displayed; this dialog always uses the generic title and the
        // connection error text.
        presenter.ticketBookingAnalytics.onLocationsSearched(seasonRequest, mOrigin, mDestination, false, presenter.searchSource)
        view?.showSearchError(
            presenter.resources.getString(R.string.ticket_search_error_generic_error_title),
            presenter.resources.getString(R.string.internet_connection_error_general))
    }
}
