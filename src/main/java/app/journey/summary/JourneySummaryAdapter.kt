package app.journey.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.Leg
import com.selridex.app.model.selvodor.TicketService
import logging.Logger2
import app.journey.summary.JourneySummaryViewData.DisruptionViewData
import app.journey.summary.JourneySummaryViewData.LegViewData
import app.journey.summary.JourneySummaryViewData.NotificationViewData
import app.journey.summary.JourneySummaryViewData.SummaryViewData
import app.journey.summary.JourneySummaryViewData.UpdateHeaderViewData

/**
 * Rows appear in a fixed order: the summary header, one card per leg, an update header, disruption
 * cards, then service notifications.
 */
class JourneySummaryAdapter :
    RecyclerView.Adapter<JourneySummaryViewHolder>() {

    /** List of items that are used to populate our journeys summary recycler view*/
    private var items: List<JourneySummaryViewData> = emptyList()

    /** Builds display cards from leg data
     * @param isBus whether a bus replacement card should be appended
     * @param legs list of legs that could potentially contain disruption/service notification data
     * @return one leg per disruption or NRE notice, plus a bus replacement card when [isBus] is set
     * */
    private fun buildDisplayLegs(isBus : Boolean,legs: List<Leg?>?): List<Leg> {
        val result: MutableList<Leg> = ArrayList<Leg>()
        if (!legs.isNullOrEmpty()) {
            for (leg in legs) {
                // A null entry in the list throws here.
                if (leg!!.isDisrupted) {
                    // Copies only the locations and disruption info, so the holder takes its
                    // delay-details branch rather than the notice or bus branches.
                    val tempLeg = Leg()
                    tempLeg.arrivalLocation = leg.arrivalLocation
                    tempLeg.departureLocation = leg.departureLocation
                    tempLeg.disruptionInfo = leg.disruptionInfo
                    tempLeg.isDisrupted = true
                    result.add(tempLeg)
                }

                // One leg can yield both a disruption card and notice cards. For example, a
                // disrupted leg with two notices gives three cards.
                if (leg.hasNreNotices()) {
                    for (notice in leg.nreNotices) {
                        val tempLeg = Leg()
                        tempLeg.arrivalLocation = leg.arrivalLocation
                        tempLeg.departureLocation = leg.departureLocation
                        tempLeg.nreNotices = listOf(notice)
                        result.add(tempLeg)
                    }
                }
            }

            // The bus card is added only when there are legs, and it always comes last.
            if (isBus){

                val bottomBusCard = Leg()
                bottomBusCard.isHasBusReplacement = true
                result.add(bottomBusCard)

            }

        }
        return result
    }

    /** Our create view holder method for the recycler view adapter.
     * @param viewType layout id that should be inflated as a view for this viewholder*/
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JourneySummaryViewHolder =
        with(LayoutInflater.from(parent.context)) {
            val itemView: View = inflate(viewType, parent, false)
            // viewType is a layout id, so it is both the branch key and the layout just inflated.
            when (viewType) {
                R.layout.view_header_journey_summary -> JourneyCardViewHolder(itemView)
                R.layout.view_disruption_journey_summary -> DisruptionViewHolder2(itemView)
                R.layout.item_journey_summary -> LegViewHolder(itemView)
                R.layout.item_journey_summary_notification -> ServiceNotificationViewHolder(itemView)
                R.layout.item_service_update_header -> EmptyViewHolder(itemView)
                else -> {
                    Logger2.warn("Viewtype not implemented, falling back to Backup View (" + JourneySummaryAdapter::class.java.simpleName + ")")
                    // Unknown types inflate the leg layout again instead of reusing itemView, so
                    // LegViewHolder finds the views it expects.
                    val backupView = LayoutInflater.from(parent.context).inflate(R.layout.item_journey_summary, parent, false)
                    LegViewHolder(backupView)
                }

            }
        }
    /** Set the service data that we wish to display information about
     * @param service service data that has all the data that our adapter should build view data from
     * */
    fun setService(service: TicketService?) {
        val items: MutableList<JourneySummaryViewData> = ArrayList()
        val legs: List<Leg?>? = service?.legs
        // A null service or leg list returns early and leaves the current items and display
        // unchanged.
        if (legs == null || service == null) {
            Logger2.warn("Attempted to set data from a service which " + " has no legs. (" + javaClass.simpleName + ")")
            return
        }

        // Each leg is paired with the one before it, and getOrNull gives null for the first leg. A
        // null leg throws.
        val legViewData = legs.mapIndexed { index, leg ->
            LegViewData(
                leg!!,
                legs.getOrNull(index - 1)
            )
        }

        // Mark the final leg as the last one of the journey
        legViewData.lastOrNull()?.isLast = true

        val disruptionAndNotificationLegs = buildDisplayLegs(service.isBus,legs)
        val disruptionAndNotificationData = disruptionAndNotificationLegs.map(::DisruptionViewData)

        // Add the summary header to the list always
        items.add(SummaryViewData(service))
        // Add the leg data to the list
        items.addAll(legViewData)

        // Add the section heading when there are disruptions or notifications
        if (disruptionAndNotificationData.isEmpty()) {
            // With no disruption cards, the header is added only when notifications follow it, so
            // an empty section is never headed.
            if (!service.notifications.isNullOrEmpty()) {
                items.add(UpdateHeaderViewData)
            }
        } else {
            items += UpdateHeaderViewData
        }
        // Disruption cards come before notification cards under the shared header.
        items.addAll(disruptionAndNotificationData)

        val notificationData = service.notifications?.map(::NotificationViewData) ?: listOf()
        items.addAll(notificationData)

        this.items = items
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    /** Gets the number of items to display*/
    override fun getItemCount(): Int = items.size

    /** Get the viewtype for each view */
    override fun getItemViewType(position: Int): Int = items[position].viewType


    /** Bind item to view */
    override fun onBindViewHolder(holder: JourneySummaryViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
