package app.ticketdetails

import androidx.recyclerview.widget.DiffUtil
import recyclerview.BaseViewData

/**
 * Diff of the ticket details rows: rows are the same when they are of one class and, for ticket
 * details items, share their key; contents match by equals.
 */
class TicketDetailsDiffCallback(
    private val oldViewData: List<BaseViewData>,
    private val newViewData: List<BaseViewData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldViewData.size

    override fun getNewListSize(): Int = newViewData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldViewData[oldItemPosition]
        val newItem = newViewData[newItemPosition]
        if (oldItem.javaClass != newItem.javaClass) return false
        return if (oldItem is TicketDetailsItem && newItem is TicketDetailsItem) {
            newItem.isSameKey(oldItem)
        } else {
            oldItem.layoutId == newItem.layoutId
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newViewData[newItemPosition] == oldViewData[oldItemPosition]
}
