/*
 * Binds a review-order line item by putting the data's line-one text into the ListItemView found
 * by id. Nothing else on that view is changed.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderItem
import com.selridex.gallania.listview.ListItemView

class LineItemViewHolder(itemView: View) :
    BaseViewHolder<ReviewOrderItem.LineItemData>(itemView) {

    override fun bindData(data: ReviewOrderItem.LineItemData) {
        val listItemView = itemView.findViewById<ListItemView>(ViewIds.lineItem)!!
        listItemView.setLine1Text(data.line1Text)
    }
}
