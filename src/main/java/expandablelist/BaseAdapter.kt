package expandablelist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.deliveryoptions.BasketHolder
import app.deliveryoptions.DeliveryError
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder
import expandable.ExpandableAdapter

/**
 * The delivery menu's list: the expandable menu adapter plus the calls that change one delivery
 * row (addressed by its row position) and find the selected one.
 */
abstract class BaseAdapter<VH : CustomViewHolder>(context: Context?) : ExpandableAdapter<VH>(context) {

    private fun holderAt(position: Int): BasketHolder? = items.getOrNull(position) as? BasketHolder

    /** The row position of the given child, or NO_POSITION. */
    fun getParentPosition(child: BasketHolder?): Int =
        if (child == null) RecyclerView.NO_POSITION else items.indexOf(child)

    fun findParentPosition(child: Any): Int = items.indexOf(child)

    /** The first checked delivery row, or null. */
    fun getSelectedChildItem(): BasketHolder? =
        items.firstOrNull { it is BasketHolder && it.isChecked } as BasketHolder?

    fun setItemChecked(position: Int, checked: Boolean) {
        holderAt(position)?.let {
            it.isChecked = checked
            notifyItemChanged(position)
        }
    }

    fun setItemTitle(title: String?, position: Int) {
        holderAt(position)?.let {
            it.title = title
            notifyItemChanged(position)
        }
    }

    fun setItemDescription(description: String?, position: Int) {
        holderAt(position)?.let {
            it.description = description
            notifyItemChanged(position)
        }
    }

    fun setItemStationName(stationName: String?, position: Int) {
        holderAt(position)?.let {
            it.infoText = stationName
            notifyItemChanged(position)
        }
    }

    fun setItemInfo(info: DeliveryError?, position: Int) {
        holderAt(position)?.let {
            it.smartCardMessage = info
            notifyItemChanged(position)
        }
    }
}
