/*
 * Holds a placeholder row whose bind does nothing, leaving the inflated layout unchanged.
 */
package app.selvodor.servicecard

import android.view.View
import recycler.BaseViewHolder
import servicedata.PlaceholderItem

class PlaceholderViewHolder(itemView: View) : BaseViewHolder<PlaceholderItem>(itemView) {
    override fun bind(data: PlaceholderItem) = Unit
}
