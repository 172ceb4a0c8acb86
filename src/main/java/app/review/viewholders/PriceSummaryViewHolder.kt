/*
 * Fills the price summary. Each optional cost row is shown only when its value is non-null, and it
 * then gets that value as its end text. The total row is always filled. Visibility is set for
 * every row first, then the texts are written.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderViewData.PriceData
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListSummaryCompactView
import com.selridex.gallania.text.AlertMessageView

class PriceSummaryViewHolder(itemView: View) :
    BaseViewHolder<PriceData>(itemView) {

    override fun bind(data: PriceData) {
        with(itemView) {
            // Each row's visibility depends on its own field alone. For example, a null
            // firstBusCost hides the first bus row while a present trainCost still shows the train
            // row.
            findViewById<ListSummaryCompactView>(R.id.trainPrice)!!.visibility = when {
                data.trainCost != null -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.firstBusPrice)!!.visibility = when {
                data.firstBusCost != null -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.caltaRenPrice)!!.visibility = when {
                data.caltaRenCost != null -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.travelCardPrice)!!.visibility = when {
                data.travelCardCost != null -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.adminFee)!!.visibility = when {
                data.adminFee != null -> View.VISIBLE
                else -> View.GONE
            }
            // Unlike the cost rows, this message is driven by a boolean flag rather than a
            // nullable value.
            findViewById<AlertMessageView>(R.id.adminFeeAvoidanceMessage)!!.visibility = when {
                data.adminFeeAvoidanceMessageVisible -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.ticketDifference)!!.visibility = when {
                data.ticketDifference != null -> View.VISIBLE
                else -> View.GONE
            }
            findViewById<ListSummaryCompactView>(R.id.discountValue)!!.visibility = when {
                data.discount != null -> View.VISIBLE
                else -> View.GONE
            }

            // Texts are written only for non-null values. A hidden row keeps whatever text it had
            // before, which is not seen while it is GONE.
            data.trainCost?.let { findViewById<ListSummaryCompactView>(R.id.trainPrice)!!.setLabelEndText(it) }
            data.firstBusCost?.let { findViewById<ListSummaryCompactView>(R.id.firstBusPrice)!!.setLabelEndText(it) }
            data.caltaRenCost?.let { findViewById<ListSummaryCompactView>(R.id.caltaRenPrice)!!.setLabelEndText(it) }
            data.travelCardCost?.let { findViewById<ListSummaryCompactView>(R.id.travelCardPrice)!!.setLabelEndText(it) }
            data.adminFee?.let { findViewById<ListSummaryCompactView>(R.id.adminFee)!!.setLabelEndText(it) }
            data.ticketDifference?.let { findViewById<ListSummaryCompactView>(R.id.ticketDifference)!!.setLabelEndText(it) }
            data.discount?.let { findViewById<ListSummaryCompactView>(R.id.discountValue)!!.setLabelEndText(it) }
            // The total row has no visibility rule here and always gets both its start label and
            // its amount.
            findViewById<ListSummaryCompactView>(R.id.totalToPayRow)!!.setLabelStartText(data.totalToPayLabelStart)
            findViewById<ListSummaryCompactView>(R.id.totalToPayRow)!!.setLabelEndText(data.totalToPay)
        }
    }
}
