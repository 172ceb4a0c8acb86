/*
 * Tells DiffUtil how old and new adapter rows relate, taking the new list as its first argument.
 * Rows of different runtime classes never match. Notifications use equals for both checks.
 * Dividers are the same item when their expanded and loading flags agree, and the same content by
 * equals. Services are the same item by id and the same content when the listed display fields
 * agree. Any other row type never matches, so DiffUtil removes and reinserts it.
 */
package app.selvodor

import adapter.BaseItem
import androidx.recyclerview.widget.DiffUtil
import servicedata.NotificationItem
import servicedata.ServiceDividerViewData
import servicedata.ServiceViewData

class ServiceDiffCallback(private val newViewData: List<BaseItem>, private val oldViewData: List<BaseItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldViewData.size
    }

    override fun getNewListSize(): Int {
        return newViewData.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newRow = newViewData[newItemPosition]
        val oldRow = oldViewData[oldItemPosition]

        // Only same-class pairs reach the type checks below.
        if (newRow.javaClass != oldRow.javaClass) {
            return false
        }

        when {
            newRow is NotificationItem && oldRow is NotificationItem -> {
                return newRow == oldRow
            }
            newRow is ServiceDividerViewData && oldRow is ServiceDividerViewData -> {
                return newRow == oldRow
            }
            newRow is ServiceViewData && oldRow is ServiceViewData -> {
                // isSelected, isFirstInSection and isLastInSection are not compared; the adapter
                // redraws those changes with its own notifyItemChanged calls.
                return newRow.showServiceNotAvailable == oldRow.showServiceNotAvailable &&
                        newRow.service.isWarning == oldRow.service.isWarning &&
                        newRow.service.changes == oldRow.service.changes &&
                        newRow.service.isServiceDisrupted == oldRow.service.isServiceDisrupted &&
                        newRow.service.isBus == oldRow.service.isBus &&
                        newRow.service.departureTime == oldRow.service.departureTime &&
                        newRow.service.duration == oldRow.service.duration &&
                        newRow.service.ticketFlags == oldRow.service.ticketFlags &&
                        newRow.service.message == oldRow.service.message &&
                        newRow.service.canPurchaseOnline == oldRow.service.canPurchaseOnline &&
                        newRow.service.arrivalTime == oldRow.service.arrivalTime &&
                        newRow.service.departureTime == oldRow.service.departureTime &&
                        newRow.service.cheapestPrice == oldRow.service.cheapestPrice &&
                        newRow.service.cheapestPriceToShow == oldRow.service.cheapestPriceToShow &&
                        newRow.showServiceNotMessage == oldRow.showServiceNotMessage &&
                        newRow.service.showServiceNotAvailable == oldRow.service.showServiceNotAvailable &&
                        newRow.service.messageList == oldRow.service.messageList &&
                        newRow.service.showOnView == oldRow.service.showOnView &&
                        newRow.service.showServiceNotMessage == oldRow.service.showServiceNotMessage
            }
        }
        // Reached for fee warnings, placeholders and any other same-class rows not listed above.
        return false
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newRow = newViewData[newItemPosition]
        val oldRow = oldViewData[oldItemPosition]

        if (newRow.javaClass != oldRow.javaClass) {
            return false
        }

        when {
            newRow is NotificationItem && oldRow is NotificationItem -> {
                return newRow == oldRow
            }
            newRow is ServiceDividerViewData && oldRow is ServiceDividerViewData -> {
                // A divider's identity is its expand and loading state, so toggling either makes
                // DiffUtil treat it as a removal and an insertion rather than an update.
                return newRow.isExpanded == oldRow.isExpanded && newRow.isLoading == oldRow.isLoading
            }
            newRow is ServiceViewData && oldRow is ServiceViewData -> {
                // Two services that both have null ids count as the same item here.
                return newRow.service.id == oldRow.service.id
            }
        }
        return false
    }
}
