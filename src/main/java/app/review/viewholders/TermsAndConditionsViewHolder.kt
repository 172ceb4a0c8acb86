/*
 * Binds the ticket terms and conditions card. It fills in the joined terms text with its URL links
 * restyled, the purchase date copy and the name. It adds a phone line whose number is a tappable
 * bold span that calls back into TicketDetailsView, and a URL line with the address in bold. A
 * toggle button expands or collapses the details section and swaps its arrow icon. Each view is
 * looked up by id on every use, and the !! makes binding throw if the layout lacks any of them.
 */
package app.review.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.avantiwestcoast.R

import app.base.BaseViewHolder
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import app.ui.extensions.resolveThemeAttributeId
import date.TextUtils2

class TermsAndConditionsViewHolder(itemView: View, val listener: TicketDetailsView) : BaseViewHolder<TicketDetailsItem.TermsAndConditionsData>(itemView) {

    companion object

    /**
     * Resolved once per holder from the theme attribute contentActionPrimary, then reused as the
     * link colour on every bind.
     */
    private val linkColor = itemView.context.resources.getColor(itemView.context.resolveThemeAttributeId(R.attr.contentActionPrimary), itemView.context.theme)

    override fun bind(data: TicketDetailsItem.TermsAndConditionsData) {
        val string = TextUtils2.joinLines(data.content)
        itemView.findViewById<TextView>(ViewIds.termsContent)!!.text = string
        // makeLinkBold only changes anything when the view's text comes back as a SpannableString
        // carrying URLSpans; otherwise the cast fails and it just logs.
        itemView.findViewById<TextView>(ViewIds.termsContent)!!.makeLinkBold()
        itemView.findViewById<TextView>(ViewIds.termsContent)!!.setLinkTextColor(linkColor)

        itemView.findViewById<TextView>(ViewIds.purchaseDateCopyView)!!.text = data.purchaseDateCopy

        itemView.findViewById<TextView>(ViewIds.nameView)!!.text = data.name

        // Expects phoneNumber inside phoneCopy: the clickable span runs from its first occurrence
        // to the end of the copy, e.g. copy "Call 123" with number "123" spans 5 to 8.
        val phoneCopyString = SpannableString(data.phoneCopy)

        phoneCopyString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(paint: TextPaint) {
                // Keeps the default link drawing, such as colour and underline, and then forces a
                // bold typeface on top.
                super.updateDrawState(paint)
                paint.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onClick(widget: View) {
                listener.showTitle(data.phoneNumber)
            }
        }, phoneCopyString.indexOf(data.phoneNumber), phoneCopyString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        itemView.findViewById<TextView>(ViewIds.phoneCopyView)!!.text = phoneCopyString
        itemView.findViewById<TextView>(ViewIds.phoneCopyView)!!.setLinkTextColor(linkColor)
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        itemView.findViewById<TextView>(ViewIds.phoneCopyView)!!.movementMethod = LinkMovementMethod.getInstance()

        val urlCopyView = SpannableString(data.urlCopy)

        // Same range rule as the phone line: bold from the first occurrence of url to the end,
        // with no click handling attached.
        urlCopyView.setSpan(StyleSpan(Typeface.BOLD), urlCopyView.indexOf(data.url), urlCopyView.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        itemView.findViewById<TextView>(ViewIds.urlCopyView)!!.text = urlCopyView
        itemView.findViewById<TextView>(ViewIds.urlCopyView)!!.setLinkTextColor(linkColor)

        itemView.findViewById<ImageButton>(ViewIds.termsToggle)!!.setOnClickListener {
            // The expanded state is read from the view on each tap, not from the data, so it stays
            // with the recycled view across rebinds.
            if (itemView.findViewById<LinearLayoutCompat>(ViewIds.termsDetails)!!.visibility == View.GONE) {
                itemView.findViewById<LinearLayoutCompat>(ViewIds.termsDetails)!!.visibility = View.VISIBLE
                itemView.findViewById<ImageButton>(ViewIds.termsToggle)!!.setImageResource(R.drawable.ic_arrow_up_16dp)
            } else {
                itemView.findViewById<LinearLayoutCompat>(ViewIds.termsDetails)!!.visibility = View.GONE
                itemView.findViewById<ImageButton>(ViewIds.termsToggle)!!.setImageResource(R.drawable.ic_arrow_down_16dp)
            }
        }
    }

    // Swaps the URL spans of the text (which must already be a SpannableString) for bold link spans
    private fun TextView.makeLinkBold() {
        try {
            // Throws ClassCastException for any other text type; the catch below absorbs it and
            // leaves the text unchanged.
            val s: SpannableString = this.getText() as SpannableString
            val spans: Array<URLSpan> = s.getSpans(0, s.length, URLSpan::class.java)

            for (span in spans) {
                val start: Int = s.getSpanStart(span)
                val end: Int = s.getSpanEnd(span)
                // The old span is removed before the BoldUrlSpan is added on the same start and
                // end, carrying over the same URL.
                s.removeSpan(span)
                val url = span.getURL()
                s.setSpan(BoldUrlSpan(url), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } catch (exception: Exception) {
            // Failures are only logged at debug level, so the terms still show, just without
            // restyled links.
            Log.d("TermsAndConditionsViewHolder", "failed to make link bold " + exception)
        }
    }
}
