/*
 * Binds the row for paying with a new card. Taps on the whole row feed an Rx stream that lets
 * through only the first tap in each two-second window. Each tap that passes reports a fresh
 * PayWithNewCardItem on the main thread.
 */
package app.payment.holders

import android.view.View
import logging.Logger as Logger2
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import app.payment2.PayWithNewCardItem
import app.payment2.PaymentListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ClickableViewHolder(view: View) : ItemViewHolder(view) {
    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        Observable.create(ObservableOnSubscribe<Int> { subscriber ->
            itemView.setOnClickListener { subscriber.onNext(1) }
        })
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int> {
                    // The bound item is ignored, and the callback always gets a new
                    // PayWithNewCardItem.
                    onItemClick?.invoke(PayWithNewCardItem())
                            ?: Logger2.error(ClickableViewHolder::class.java.name, "Click listener invoked with no function")
                })

        itemView.tag = 0
    }
}
