package app.journey.summary

import androidx.annotation.LayoutRes
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.Leg
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService

/**
 * Each subtype's viewType is its layout id, so the adapter uses one value both to choose the
 * holder and to inflate it.
 */
sealed class JourneySummaryViewData(
    @LayoutRes val viewType: Int
) {
    /** Summary data view data corresponds to the journey summary card at the top of the list
     * @param ticketService service the data is built from
     * */
    class SummaryViewData(val ticketService: TicketService) :
        JourneySummaryViewData(R.layout.view_header_journey_summary) {
        /**
         * Equality and hash depend only on ticketService.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SummaryViewData) return false

            if (ticketService != other.ticketService) return false

            return true
        }

        override fun hashCode(): Int {
            return ticketService.hashCode()
        }

        override fun toString(): String {
            return "SummaryViewData(ticketService=$ticketService)"
        }
    }

    /** Leg view data corresponds to a single leg card of the journey
     * @param leg leg data that this leg card represents
     * @param isLast whether this data represents the last leg of the journey or not
     * @param previousLeg leg data that directly precedes this leg
     * */
    class LegViewData(val leg: Leg, val previousLeg: Leg? /* can be null for the first leg */, var isLast: Boolean = false) :
        JourneySummaryViewData(R.layout.item_journey_summary) {

        /**
         * isLast is mutable and takes part in equals and hashCode. Changing it while the item sits
         * in a hash-based collection makes it unfindable there.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LegViewData) return false

            if (leg != other.leg) return false
            if (previousLeg != other.previousLeg) return false
            if (isLast != other.isLast) return false

            return true
        }

        override fun hashCode(): Int {
            var result = leg.hashCode()
            // A null previousLeg hashes as 0, matching how equals treats two null previous legs as
            // equal.
            result = 31 * result + (previousLeg?.hashCode() ?: 0)
            result = 31 * result + (if (isLast) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "LegViewData(leg=$leg, previousLeg=$previousLeg, isLast=$isLast)"
        }


    }

    /** Simple header for the disruption views */
    object UpdateHeaderViewData :
        JourneySummaryViewData(R.layout.item_service_update_header)

    /** View Data for the disruption views
     * @param leg disrupted leg data */
    class DisruptionViewData(val leg: Leg) :
        JourneySummaryViewData(R.layout.view_disruption_journey_summary) {

        /**
         * Equality rests on Leg's equals. Two cards built from legs with equal content compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisruptionViewData) return false

            if (leg != other.leg) return false

            return true
        }

        override fun hashCode(): Int {
            return leg.hashCode()
        }

        override fun toString(): String {
            return "DisruptionViewData(leg=$leg)"
        }
    }

    /** View Data for the service notification views
     * @param notification service notification data */
    class NotificationViewData(val notification: ServiceNotification) :
        JourneySummaryViewData(R.layout.item_journey_summary_notification) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationViewData) return false

            if (notification != other.notification) return false

            return true
        }

        override fun hashCode(): Int {
            return notification.hashCode()
        }

        override fun toString(): String {
            return "NotificationViewData(notification=$notification)"
        }

    }
}
