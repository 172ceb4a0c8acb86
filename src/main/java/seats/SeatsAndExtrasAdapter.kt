/*
 * Flattens the groups into one row list, with each group followed by its option items. Titles are
 * inflated TextViews and option items are RadioGroups built in code. Rows start empty, so nothing
 * shows until setItems runs. Each bind rebuilds the radio buttons from the item's infoList and
 * writes a checked index straight back into that same item, which hasSeatSelection then reads.
 */
package seats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import basket.SeatSelectionHelper
import com.avantiwestcoast.R
import expandable.BasketItem
import expandable.GroupItem
import seatreservation.model.SeatReservationByGroupCheckItem

/**
 * The seat preference menu: each group's title, then its options as radio buttons. Checking an
 * option stores it in the group's item and tells the listener whether any preference is now set.
 */
class SeatsAndExtrasAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onSelectionChanged(selectionActive: Boolean)
    }

    /** The menu's groups, as set. */
    var items: List<BasketItem> = emptyList()
        private set

    private val rows = mutableListOf<Any>()
    private var listener: Listener? = null

    fun setItems(items: List<BasketItem>) {
        this.items = items
        rows.clear()
        items.forEach { item ->
            rows.add(item)
            if (item is GroupItem) rows.addAll(item.children.filterIsInstance<SeatReservationByGroupCheckItem>())
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The 0 passed here is the index that SeatListBuilder gives to each group's "no preference"
     * entry.
     */
    fun hasSeatSelection(): Boolean = SeatSelectionHelper.hasSelection(items, 0)

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) =
        if (rows[position] is SeatReservationByGroupCheckItem) TYPE_OPTIONS else TYPE_TITLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_TITLE) {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_seat_preference_title, parent, false)
            ) {}
        } else {
            object : RecyclerView.ViewHolder(RadioGroup(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                /**
                 * Converts 16 dp to pixels. At a density of 2.0, the left, right and bottom
                 * padding is 32 px each.
                 */
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, 0, padding, padding)
            }) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is GroupItem -> (holder.itemView as TextView).text = row.name
            is SeatReservationByGroupCheckItem -> bindOptions(holder.itemView as RadioGroup, row)
        }
    }

    private fun bindOptions(group: RadioGroup, item: SeatReservationByGroupCheckItem) {
        // The listener is detached before the buttons are rebuilt and checked. Without this,
        // setting isChecked during binding would write back into the item and call
        // onSelectionChanged.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        item.infoList.orEmpty().forEachIndexed { index, info ->
            group.addView(RadioButton(context).apply {
                // RadioGroup needs a unique id on each button to keep only one checked. The tag,
                // not the id, carries the option's index back to the listener.
                id = View.generateViewId()
                text = info.title
                tag = index
                isChecked = index == item.checkedChildPosition
            })
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val index = radioGroup.findViewById<View>(checkedId)?.tag as? Int ?: return@setOnCheckedChangeListener
            item.checkedChildPosition = index
            listener?.onSelectionChanged(hasSeatSelection())
        }
    }

    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_OPTIONS = 1
    }
}
