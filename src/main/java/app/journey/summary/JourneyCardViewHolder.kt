/*
 * Fills the single summary-card text view from SummaryViewData: the journey duration between the
 * ticket service's departure and arrival times, followed by either the number of changes or a
 * direct label. The same facts go into the content description, with a spoken duration in place of
 * the formatted one. Any other view data is only logged and the view is left as it was.
 */
package app.journey.summary

import android.view.View
import android.widget.TextView
import com.avantiwestcoast.R.id as ViewIds
import app.ui.util.DelayFormatter
import app.ui.util.DurationAccessibility
import com.avantiwestcoast.R
import date.DateFormatter
import logging.Logger2

class JourneyCardViewHolder(
    itemView: View
) : JourneySummaryViewHolder(itemView) {

    override fun bind(journeySummaryAdapterData: JourneySummaryViewData) {

        when (journeySummaryAdapterData) {
            is JourneySummaryViewData.SummaryViewData -> {

                val summaryDetails = itemView.findViewById<TextView>(ViewIds.summaryDetails)!!

                val duration = DateFormatter.durationBetween(
                    journeySummaryAdapterData.ticketService.departureTime,
                    journeySummaryAdapterData.ticketService.arrivalTime
                )
                val journeyDurationFormatted = DelayFormatter.formatDuration(duration)

                // Only a count of exactly zero picks the direct label; any other value, negative
                // included, prints the number before the changes label. For example, 2 changes
                // gives "2 " plus the changes string.
                val changes = if (journeySummaryAdapterData.ticketService.changes != 0) {
                    "${journeySummaryAdapterData.ticketService.changes} ${summaryDetails.context.getString(
                            R.string.journey_summary_card_changes)}"
                } else {
                    summaryDetails.context.getString(R.string.journey_summary_card_direct)
                }

                summaryDetails.text = "$journeyDurationFormatted, $changes"
                // Only the duration part differs from the visible text; the changes suffix is
                // reused, so screen readers hear the same change count.
                summaryDetails.contentDescription =
                    DurationAccessibility.describeDuration(duration) + ", $changes"
            }

            else -> Logger2.log("Data is wrong type for this view. (${this::class.java.simpleName})")
        }
    }
}
