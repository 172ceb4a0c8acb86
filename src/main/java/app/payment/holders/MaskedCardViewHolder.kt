/*
 * Binds a saved card row that shows a logo chosen from the card type and the masked card number.
 * Row taps are throttled to the first in each two-second window and reported on the main thread.
 * Each reported tap carries a new card item wrapping the same card data. The tag is set to 0 for
 * any item type, but image, text and click handling are set only for card items.
 */
package app.payment.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import logging.Logger as Logger2
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import app.payment2.PaymentCardData as PaymentCardItem
import app.payment2.PaymentListItem
import app.payment2.cardLogoTypeFromValue as maskedCardTypeFromValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.avantiwestcoast.R.id as ViewIds
import java.util.concurrent.TimeUnit

class MaskedCardViewHolder(view: View) : ItemViewHolder(view) {

    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        val paymentCardImage = itemView.findViewById<ImageView>(ViewIds.paymentCardImage)!!
        val cardInformation = itemView.findViewById<TextView>(ViewIds.cardInformation)!!
        val item = viewData as? PaymentCardItem

        if (item != null) {
            paymentCardImage.setImageResource(maskedCardTypeFromValue(item.data.cardType).iconRes)
            cardInformation.text = item.data.maskedCardNumber
            Observable.create(ObservableOnSubscribe<Int> { subscriber ->
                itemView.setOnClickListener { subscriber.onNext(1) }
            })
                    .throttleFirst(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Int> {
                        // A new wrapper is built around item.data instead of passing viewData
                        // itself.
                        onItemClick?.invoke(PaymentCardItem(item.data))
                                ?: Logger2.error(MaskedCardViewHolder::class.java.name, "Click listener invoked with no function")
                    })
        }
        itemView.tag = 0
    }
}
