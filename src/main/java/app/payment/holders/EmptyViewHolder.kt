/*
 * Binds a row that shows nothing from its item and only sets the view tag to 1.
 */
package app.payment.holders

import android.view.View
import app.payment2.PaymentListItem

class EmptyViewHolder(view: View) : ItemViewHolder(view) {
    override fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        itemView.tag = 1
    }
}
