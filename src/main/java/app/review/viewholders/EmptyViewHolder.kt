/*
 * Binds an empty item by doing nothing, so its layout shows exactly as it was inflated.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderItem.EmptyItem
import base.BaseViewHolder

class EmptyViewHolder(itemView: View) :
    BaseViewHolder<EmptyItem>(itemView) {

    override fun bind(data: EmptyItem) {}
}
