/*
 * Shows a reference card when the item carries a reference, and removes it from the layout
 * otherwise.
 */
package app.review.viewholders

import android.view.View

import com.selridex.gallania.text.ReferenceCardView

import app.base.BaseViewHolder
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderItem

class ReferenceViewHolder(itemView: View) : BaseViewHolder<ReviewOrderItem.ReferenceData>(itemView) {

    override fun bind(data: ReviewOrderItem.ReferenceData) {
        itemView.findViewById<ReferenceCardView>(ViewIds.referenceCard)!!.apply {
            val reference = data.reference
            // A null or empty reference sets GONE rather than INVISIBLE, so the card takes no
            // space; a recycled card is made VISIBLE again when a reference returns.
            if (!reference.isNullOrEmpty()) {
                setReference(reference)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
