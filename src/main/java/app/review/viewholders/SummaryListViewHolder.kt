/*
 * Fills three summary rows with their end labels. Only the first row can be hidden, through the
 * data's visible flag. The second and third rows are never hidden here and always get their
 * labels.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderItem.SummaryListItem
import app.ticketdetails.TicketDetailsView
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListSummaryCompactView

class SummaryListViewHolder(
    itemView: View,
    private var listener: TicketDetailsView
) :
    BaseViewHolder<SummaryListItem>(itemView) {

    override fun bind(data: SummaryListItem) {
        with(itemView.findViewById<ListSummaryCompactView>(R.id.firstSummary)!!) {
            // The first label is written whatever the flag, before the visibility is set.
            setLabelEndText(data.firstLabel)
            visibility = when {
                data.visible -> View.VISIBLE
                else -> View.GONE
            }
        }
        itemView.findViewById<ListSummaryCompactView>(R.id.secondSummary)!!.setLabelEndText(data.secondLabel)
        itemView.findViewById<ListSummaryCompactView>(R.id.thirdSummary)!!.setLabelEndText(data.thirdLabel)
    }
}
