package app.payment.holders

import android.view.View
import logging.Logger2
import nz.h_2
import nz.j_2
import app.payment2.PayWithNewCardItem
import app.payment2.PaymentListItem
import qz.a_2
import tz.e_2
import java.util.concurrent.TimeUnit

class ClickableViewHolder(view: View) : ItemViewHolder(view) {
    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        // The bound item is ignored: the handler always reports a new PayWithNewCardItem. Each
        // bind replaces the view's click listener.
        h_2.h(j_2<Int> { subscriber ->
            itemView.setOnClickListener { subscriber.c(1) }
        })
                .O(2L, TimeUnit.SECONDS)
                .C(a_2.a())
                .J(e_2<Int> {
                    onItemClick?.invoke(PayWithNewCardItem())
                            ?: Logger2.error(ClickableViewHolder::class.java.name, "Click listener invoked with no function")
                })

        itemView.tag = 0
    }
}
