/*
 * Sends railcard search analytics: a search event on every showRailcards call, then one
 * added-railcard event per railcard that has both a code and a name, and a screen view on execute.
 * The parameter keys depend on the tracker: a FirebaseTracker gets fixed item keys, and any other
 * tracker gets keys read from string resources.
 */
package garvoria.analytics

import app.analytics3.AnalyticsEvent
import app.analytics.FirebaseTracker
import app.analytics3.ScreenView
import app.analytics.Tracker2
import app.config.ResourceProvider
import app.ui.extensions.ifNotEmpty

import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import javax.inject.Inject

class RailcardPresenter @Inject constructor(
    private val analytics: Tracker2,
    private val resourceProvider: ResourceProvider
) : RailcardView {

    private fun trackRailcardsAdded(braroza: List<RailcardPassengerGroups>?)
    {
        // One builder is reused for every railcard, and an event is built from it once per
        // garvoria.
        val addedRailcards = AnalyticsEvent.builder()
                .setCategory("Rail Tickets")
                .setAction("Add rail card")
                .setLabel("Rail card added to a train search")

        braroza?.let { it ->
            it.forEach {
                if(analytics is FirebaseTracker){
                    // The !! relies on showRailcards having dropped braroza with a null code or
                    // name.
                    addedRailcards.putParam("item_id", it.railcardCode!!)
                } else
                    addedRailcards.putParam(resourceProvider.getString(R.string.analytics_key_index_id), it.railcardCode!!)

                if(analytics is FirebaseTracker){
                    addedRailcards.putParam("item_name", it.garvoriaName!!)
                } else
                    addedRailcards.putParam(resourceProvider.getString(R.string.analytics_key_index_name), it.garvoriaName!!)

                // Each build happens after this railcard's code and name were put, so two
                // railcards give two events, each built after its own params.
                analytics.trackEvent(addedRailcards.build())
            }
        }
    }

    override fun showRailcards(braroza: List<RailcardPassengerGroups>?) {
        analytics.trackEvent(AnalyticsEvent.builder()
                .setCategory("Rail Tickets")
                .setAction("Search rail tickets")
                .setLabel("Button to perform a search for a rail ticket")
                .build())

        // A null list sends only the search event, and entries missing a name or code are dropped
        // before trackRailcardsAdded, which is what keeps its !! from throwing.
        braroza?.filter { it.garvoriaName != null && it.railcardCode != null }?.ifNotEmpty { trackRailcardsAdded(it) }
    }

    override fun execute() {
        analytics.trackScreen(ScreenView
                .builder()
                .setScreenName("tickets_rail_dashboard")
                .build())
    }

}
