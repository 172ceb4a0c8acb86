/*
 * Shows the bound item's extra info text in a single plain text view.
 */
package app.review.viewholders

import android.view.View
import android.widget.TextView
import app.ticketdetails.TicketDetailsItem.ExtraInfoData
import base.BaseViewHolder
import com.avantiwestcoast.R

class PlainTextViewHolder(itemView: View) :
    BaseViewHolder<ExtraInfoData>(itemView) {

    override fun bind(data: ExtraInfoData) {
        itemView.findViewById<TextView>(R.id.plainText)!!.text = data.extraInfo
    }
}
