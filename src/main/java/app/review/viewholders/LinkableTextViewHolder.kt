/*
 * Binds a ticket row to a LinkableTextViewBlock. The main text is the ticket name in bold followed
 * by plain usage text, and the block shows the item's action string. Tapping the block forwards
 * the item's fare type and restriction code to TicketDetailsView.showDialog.
 */
package app.review.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import com.selridex.gallania.text.LinkableTextViewBlock

import app.base.BaseViewHolder
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView

class LinkableTextViewHolder(itemView: View, private val listener: TicketDetailsView) : BaseViewHolder<TicketDetailsItem.LinkableTextData>(itemView) {

    override fun bind(data: TicketDetailsItem.LinkableTextData) {
        val linkableText = itemView.findViewById<LinkableTextViewBlock>(ViewIds.linkableText)!!

        val text = SpannableStringBuilder()
        val style = StyleSpan(Typeface.BOLD)
        // The bold span covers only the ticket name; with INCLUSIVE_EXCLUSIVE, text appended at
        // its end is not absorbed, so the usage text stays plain.
        text.append(data.ticketName, style, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.append(data.ticketUsage)

        linkableText.mainText = text
        // The listener is replaced on each bind, so a recycled row always reports the data it
        // currently shows.
        linkableText.setOnClickListener { listener.showDialog(data.ticketFareType, data.restrictionCode) }
        linkableText.actionText = data.actionString
    }
}
