/*
 * Compares an old and a new list of ticket-details items so DiffUtil can update only the changed
 * rows. Two rows count as the same item only when their runtime classes match and isSameKey
 * accepts them; equals decides whether content changed.
 */
package app.ticketdetails

import androidx.recyclerview.widget.DiffUtil

class ReviewOrderDiffCallback(
    private val oldViewData: List<TicketDetailsItem>,
    private val newViewData: List<TicketDetailsItem>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int {
        return newViewData.size
    }

    override fun getOldListSize(): Int {
        return oldViewData.size
    }

    /**
     * The class check comes first, so rows of different subclasses never match even if their key
     * strings are equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newViewData[newItemPosition].javaClass == oldViewData[oldItemPosition].javaClass &&
            newViewData[newItemPosition].isSameKey(oldViewData[oldItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newViewData[newItemPosition] == oldViewData[oldItemPosition]
    }
}
