/*
 * Binds a footer row whose message text has one passage turned into an underlined, tappable link.
 * Tapping that passage sends a new AccountLinkFooterItem to the click callback, not the bound
 * item. The link is found on every bind by searching the footer string for the account string.
 */
package app.payment.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.avantiwestcoast.R
import logging.Logger as Logger2
import app.payment2.AccountLinkFooterItem
import app.payment2.PaymentListItem
import com.avantiwestcoast.R.id as ViewIds

/**
 * Inline footer with hyperlink text linking to the account.
 */
class AccountLinkViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        itemView.apply {
            val textMessage = SpannableString(context.getString(R.string.payment_cards_account_link_footer))
            val textAccount = context.getString(R.string.payment_cards_account)

            // The account string is used as a regex pattern, and only its first match is linked;
            // if there is no match, the text shows unlinked. range.last is inclusive, so a match
            // at 10..16 gives a span from 10 to 17.
            Regex(textAccount).find(textMessage)?.range?.let {
                textMessage.setSpan(object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        onItemClick?.invoke(AccountLinkFooterItem())
                                ?: Logger2.error(AccountLinkViewHolder::class.java.name, "Click listener invoked with no function")
                    }

                    override fun updateDrawState(text: TextPaint) {
                        text.color = context.getColor(R.color.colorTertiary)
                        text.isUnderlineText = true
                    }
                }, it.first, it.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            findViewById<TextView>(ViewIds.accountLinkText)!!.apply {
                text = textMessage
                // Without LinkMovementMethod the ClickableSpan would receive no taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            itemView.tag = 1
        }
    }
}
