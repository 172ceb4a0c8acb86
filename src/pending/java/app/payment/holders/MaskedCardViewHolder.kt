package app.payment.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import logging.Logger2
import nz.h_2
import nz.j_2
import app.payment2.PaymentCardItem
import app.payment2.PaymentListItem
import paymentitems.maskedCardTypeFromValue
import qz.a_2
import tz.e_2
import app.mvp.ViewIds
import java.util.concurrent.TimeUnit

class MaskedCardViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        val paymentCardImage = itemView.findViewById<ImageView>(ViewIds.paymentCardImage)
        val cardInformation = itemView.findViewById<TextView>(ViewIds.cardInformation)
        // For any other item type, the image, text and click listener are left as they were, but
        // the tag is still set below.
        val item = viewData as? PaymentCardItem

        if (item != null) {
            paymentCardImage.setImageResource(maskedCardTypeFromValue(item.data.cardType).iconRes)
            // The number is shown exactly as supplied; no masking is done here.
            cardInformation.text = item.data.maskedCardNumber
            h_2.h(j_2<Int> { subscriber ->
                itemView.setOnClickListener { subscriber.c(1) }
            })
                    .O(2L, TimeUnit.SECONDS)
                    .C(a_2.a())
                    .J(e_2<Int> {
                        // A new PaymentCardItem wrapping the same data is passed, not viewData
                        // itself.
                        onItemClick?.invoke(PaymentCardItem(item.data))
                                ?: Logger2.error(MaskedCardViewHolder::class.java.name, "Click listener invoked with no function")
                    })
        }
        itemView.tag = 0
    }
}
