/*
 * Shows a post-sales error card: a title, a description with its highlight text in bold accent
 * colour, and an optional secondary link line. Clicking the card either opens a URL or asks the
 * listener to hide the retry, depending on the item's action. When letAll3 yields a result for the
 * three link values, the touch ripple moves from the card to the two text lines and the secondary
 * line opens the link. Otherwise the card carries the ripple and the secondary line is hidden.
 */
package app.review.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ticketdetails.ReviewOrderItem.PostSalesErrorAction.DismissAction
import app.ticketdetails.ReviewOrderItem.PostSalesErrorAction.LinkAction
import app.ticketdetails.ReviewOrderItem.PostSalesErrorItem
import app.ticketdetails.TicketDetailsView
import app.ui.extensions.letAll3
import app.ui.extensions.resolveThemeAttributeId
import com.avantiwestcoast.R
import base.BaseViewHolder

class PostSalesErrorViewHolder(
    itemView: View,
    var listener: TicketDetailsView
) : BaseViewHolder<PostSalesErrorItem>(itemView) {

    /**
     * Resolved once from the theme's contentActionPrimary attribute when the holder is created,
     * then reused by every highlight in every bind.
     */
    private val accentColor: Int =
        itemView.context.resources.getColor(
            resolveThemeAttributeId(
                itemView.context,
                R.attr.contentActionPrimary
            ),
            itemView.context.theme
        )

    override fun bind(data: PostSalesErrorItem) {
        with(itemView) {
            findViewById<TextView>(R.id.oblaVoErrorTitle)!!.text = data.title

            findViewById<TextView>(R.id.oblaVoErrorDescription)!!.text =
                buildErrorText(data.errorText, data.highlightText)

            findViewById<ConstraintLayout>(R.id.oblaVoErrorContainer)!!.setOnClickListener {
                // The action is read from the data captured in this bind. The card's click
                // listener is set in both ripple states.
                when (data.action) {
                    is LinkAction -> listener.openUrl(data.action.url)
                    is DismissAction -> listener.hideRetry()
                }
            }

            // The run branch applies only when letAll3 returns null. Both branches set the
            // secondary line's visibility and the ripple placement, so nothing carries over if the
            // holder is bound again.
            letAll3(data.linkDescription, data.linkLabel, data.linkUrl) { description, label, url ->
                clearErrorHighlights()
                findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!.isVisible = true
                findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!.text =
                    buildErrorText(description, label)
                findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!
                    .setOnClickListener { listener.openUrl(url) }
            } ?: run {
                showErrorState()
                findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!.isVisible = false
            }
        }
    }

    /**
     * Removes the ripple from the container and puts it on both description lines. Used when the
     * secondary link line is shown.
     */
    private fun clearErrorHighlights() {
        itemView.findViewById<ConstraintLayout>(R.id.oblaVoErrorContainer)!!.foreground = null

        applyRippleForeground(itemView.findViewById<TextView>(R.id.oblaVoErrorDescription)!!)

        applyRippleForeground(itemView.findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!)
    }

    /**
     * Does the reverse of clearErrorHighlights: the ripple goes on the container, and neither text
     * line has one.
     */
    private fun showErrorState() {
        applyRippleForeground(itemView.findViewById<ConstraintLayout>(R.id.oblaVoErrorContainer)!!)

        itemView.findViewById<TextView>(R.id.oblaVoErrorDescription)!!.foreground = null
        itemView.findViewById<TextView>(R.id.oblaVoErrorSecondaryDescription)!!.foreground = null
    }

    /**
     * Resolves the theme's selectableItemBackground to a drawable resource and sets it as the
     * view's foreground.
     */
    private fun applyRippleForeground(view: View) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        view.foreground = ContextCompat.getDrawable(view.context, outValue.resourceId)
    }

    /**
     * Both spans cover the same range, so the matched text is both bold and in the accent colour.
     */
    private fun applyBoldHighlight(spannableString: SpannableString, startIndex: Int, endIndex: Int) {
        spannableString.setSpan(
            ForegroundColorSpan(accentColor),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Only the first occurrence is highlighted. For example, errorText "Call us now" with
     * highlight "us" gives start 5 and end 7. A highlight that is not found returns early and
     * leaves the text plain.
     */
    private fun highlightMatch(spannableString: SpannableString, errorText: String, highlight: String) {
        val matchSpanStartIndex = errorText.indexOf(highlight)
        if (matchSpanStartIndex < 0) return
        val matchSpanEndIndex = errorText.indexOf(highlight) + highlight.length

        applyBoldHighlight(
            spannableString,
            matchSpanStartIndex,
            matchSpanEndIndex
        )
    }

    /**
     * Wraps the text in a SpannableString so spans can be added. Used for both the main and the
     * secondary description.
     */
    private fun buildErrorText(errorText: String, highlight: String): SpannableString {
        val spannableString = SpannableString(errorText)
        highlightMatch(spannableString, errorText, highlight)
        return spannableString
    }
}
