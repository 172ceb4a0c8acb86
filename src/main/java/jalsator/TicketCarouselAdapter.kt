/*
 * Adapter for a list of BaseItem rows that binds every row with a TicketCarouselViewHolder, each
 * built with the MyTicketsView given at construction.
 */
package jalsator

import android.view.View
import recycler.BaseAdapter
import recycler.BaseItem
import recycler.BaseViewHolder
import feature.mytickets.MyTicketsView

class TicketCarouselAdapter(dataSet: List<BaseItem> = emptyList(), private val clickListener: MyTicketsView) : BaseAdapter<BaseViewHolder<in BaseItem>, BaseItem>(dataSet) {
    override var dataSet: List<BaseItem> = dataSet

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<BaseItem> {
        // viewType is ignored, so every row type gets this same holder.
        return TicketCarouselViewHolder(view, clickListener) as BaseViewHolder<BaseItem>
    }
}
