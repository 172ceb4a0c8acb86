/*
 * Binds a card row to a checkable list item view. The label is the card type passed through
 * normalizeWords, the second line is the card_ending string filled with the last four characters
 * of the number, and the icon comes from the card type. Checking or unchecking writes the new
 * state into the item and passes it to the callback, and no row-tap handling is set up here.
 */
package app.payment.holders

import android.view.View
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R
import com.selridex.gallania.listview.ListItemSmallView
import com.selridex.gallania.listview.ListItemView
import date.TextUtils2
import logging.Logger as Logger2
import app.payment2.CojPaymentCardData as CojPaymentCardItem
import app.payment2.PaymentListItem
import app.payment2.paymentCardTypeFromValue as fromValue
import com.avantiwestcoast.R.id as ViewIds

class PaymentCardViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        val listItemView = itemView.findViewById<ListItemView>(ViewIds.listItemView)!!
        val item = viewData as? CojPaymentCardItem
        if (item != null) {
            val card = item.data

            listItemView.apply {
                setLabelText(TextUtils2.normalizeWords(card.cardType))
                // takeLast(4) returns the whole number when it has fewer than four characters, so
                // "123" stays "123".
                setLine1Text(context.resources.getString(R.string.card_ending, card.cardNumber.takeLast(4)))
                setIconStart(ContextCompat.getDrawable(context, fromValue(card.cardType).iconRes), true)
                setChecked(item.selected)
                setOnCheckChangedListener(object : ListItemSmallView.OnCheckChangedListener {
                    override fun onCheckChanged(checked: Boolean) {
                        (viewData as CojPaymentCardItem).selected = checked
                        onItemClick?.invoke(viewData)
                                ?: Logger2.error(PaymentCardViewHolder::class.java.name, "Click listener invoked with no function")
                    }
                })
                tag = 0
            }
        }
    }
}
