/*
 * Shows a payment list in a RecyclerView, with each row's layout resource id serving as its view
 * type. getItemViewType reports the item's viewType, and onCreateViewHolder inflates that layout
 * and picks a holder class by the same id. setItems replaces the whole list, and each bind hands
 * the holder the click listener that is current at that moment.
 */
package app.payment2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.holders.AccountLinkViewHolder
import app.payment.holders.ClickableViewHolder
import app.payment.holders.EmptyViewHolder
import app.payment.holders.ItemViewHolder
import app.payment.holders.ListItemViewHolder
import app.payment.holders.MaskedCardViewHolder
import app.payment.holders.PaymentCardViewHolder
import com.avantiwestcoast.R

class PaymentItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Replaced as a whole by setItems and never changed in place.
     */
    private var items: Array<PaymentListItem> = emptyArray()

    private var itemClickListener: ((selectedItem: PaymentListItem) -> Unit)? = null

    // The view type is the layout resource id of the item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is a layout id, so it can be inflated directly; an id that is not a layout
        // would fail here.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_payment_card -> MaskedCardViewHolder(view)
            R.layout.item_payment_card_coj -> PaymentCardViewHolder(view)
            R.layout.item_pay_with_new_card,
            R.layout.item_pay_with_new_card_coj -> ClickableViewHolder(view)
            R.layout.item_account_link_footer -> AccountLinkViewHolder(view)
            R.layout.item_pay_with_alt_method -> ListItemViewHolder(view)
            // Layout ids not listed here fall to a plain ItemViewHolder.
            R.layout.item_fetch_error_footer -> EmptyViewHolder(view)
            else -> ItemViewHolder(view)
        }
    }

    fun setItems(input: Array<PaymentListItem>) {
        items = input
        // Redraws every row, because the adapter does not compare the old array with the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    /**
     * Rows that are already bound keep the listener they were given until they are bound again.
     */
    fun setItemClickListener(listener: ((selectedItem: PaymentListItem) -> Unit)?) {
        itemClickListener = listener
    }
}
