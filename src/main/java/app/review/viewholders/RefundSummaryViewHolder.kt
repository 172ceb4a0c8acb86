/*
 * Renders a refund summary with Compose: a section divider, a large sub-header whose plural form
 * depends on the number of refunded passengers, and two label-value rows for the passenger
 * breakdown and the ticket type. The content is rebuilt on every bind.
 */
package app.review.viewholders

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.config.ResourceProvider
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderItem
import app.ticketdetails.TicketDetailsView
import app.ui.adapter.BaseViewHolder
import app.ui.components.SectionDivider
import app.ui.fare.FareDetailInfo
import app.gallania.headers.SubHeaderLarge
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getPassengersString

class RefundSummaryViewHolder(
    itemView: View,
    private val listener: TicketDetailsView,
    val resourceProvider: ResourceProvider
) : BaseViewHolder<ReviewOrderItem.RefundSummaryData>(itemView) {

    override fun bind(data: ReviewOrderItem.RefundSummaryData) {
        // Adults and children are summed only to choose the plural title; for example, 2 adults
        // and 1 child give the quantity 3. The breakdown row uses the two counts separately.
        val refundPassengers = data.adults + data.children

        val composeView = itemView.findViewById<ComposeView>(ViewIds.refundSummaryComposeView)!!
        composeView.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SectionDivider()

                SubHeaderLarge(
                    text = pluralStringResource(
                        R.plurals.refund_summary_title,
                        refundPassengers
                    )
                )

                FareDetailInfo(
                    label = stringResource(R.string.label_passengers),
                    value = getPassengersString(
                        adults = data.adults,
                        children = data.children,
                        resources = resourceProvider
                    )
                )

                FareDetailInfo(
                    label = stringResource(R.string.label_ticket_type),
                    value = data.ticketType ?: ""
                )
            }
        }
    }
}
