package app.payment.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment2.PaymentListItem

/**
 * The base viewholder class for those that accept [PaymentListItem]
 *
 * Bind methods should always lay out their data based on the content of the [PaymentListItem] content
 * They should not make any assumptions about the position of the item
 */
open class ItemViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Binds nothing by default, so a subclass that doesn't override this shows its layout
     * unchanged and never uses the callback.
     */
    open fun bind(
            viewData: PaymentListItem,
            onItemClick: ((PaymentListItem) -> Unit)?
    ) {
        // No implementation
    }

    companion object {
        const val LIST_ITEM_INDENT = 8
    }
}
