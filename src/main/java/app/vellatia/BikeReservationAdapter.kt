/*
 * Shows the bike-space reservation list as an expandable list and lets the user change the space
 * count with increase and decrease buttons. Binding writes each row's title, count and button
 * states. A button click reads the row position from the button's tag, updates the child item in
 * place, tells the spaces listener and rebinds that row. Both listeners start null and are called
 * with ?., so nothing is reported until setListeners supplies them.
 */
package app.vellatia

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.BikeReservationChildMenuItem
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.recalculateDescreaseBikeEnabled
import expandable.BaseChildItem
import expandable.ExpandableAdapter
import expandable.GroupItem
import logging.Logger2

class BikeReservationAdapter(context: Context) : ExpandableAdapter<BikeReservationAdapter.ChildViewHolder>(context) {

    private var spacesListener: SpacesListener? = null
    private var itemListener: ItemChangeListener? = null


    override fun onBindItem(item: BaseChildItem, position: Int) {
        // Casts every child item to BikeReservationChildMenuItem; any other child type throws
        // ClassCastException here.
        itemListener?.onItemChanged(item as BikeReservationChildMenuItem, position)
    }

    override fun getItemLayout(viewType: Int): Int = R.layout.item_bike_reservation_update

    override fun getTitleLayout(): Int = R.layout.item_payment_update_title

    override fun onCreateViewHolder(view: View, viewType: Int): ChildViewHolder = ChildViewHolder(view)

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {

        if (holder != null) {
            val item = getItem(position)
            when (item) {
                is GroupItem -> holder.setGroupName(item.name)
                is BikeReservationChildMenuItem -> {
                    holder.bind(item)
                    // The tags store the position so the shared click handler can find the item;
                    // each rebind overwrites them with the current position.
                    holder.increaseButton?.tag = position
                    holder.decreaseButton?.tag = position
                    holder.increaseButton?.setOnClickListener {
                        handleButtonClick(it)
                    }
                    holder.decreaseButton?.setOnClickListener {
                        handleButtonClick(it)
                    }
                }
            }
        } else {
            Logger2.error("Holder was null!")
        }
    }

    private fun handleButtonClick(view: View) {
        // The tag holds the adapter position of the bound item
        if (view.tag != null) {
            // A tag that is not an Int would throw here; onBindViewHolder only ever stores Int
            // positions.
            val position = view.tag as Int
            // Any id other than R.id.increaseButton counts as a decrease.
            updateSpaces(view.context, position, view.id == R.id.increaseButton)
        }
    }

    /**
     * Example with a maximum of 3: at 3, an increase leaves the count at 3, reports the limit
     * reached and disables increase, while at 2 it becomes 3 and the listener gets 3. A decrease
     * from 2 gives 1, but a decrease at 1 matches neither branch, so the count stays 1 and no
     * listener is called.
     */
    private fun updateSpaces(context: Context, position: Int, increase: Boolean) {
        val item = items[position] as BikeReservationChildMenuItem
        var spaces = item.spacesCount

        if (increase && spaces == item.maxSpacesCount) {
            spacesListener?.onLimitStateChanged(true)
            item.increaseBikeEnabled = false
        } else if (increase || spaces > 1) {
            spacesListener?.onLimitStateChanged(false)
            spaces = if (increase) spaces.inc() else spaces.dec()

            item.spacesCount = spaces
            spacesListener?.onSpacesCountChanged(item.spacesCount)
            item.increaseBikeEnabled = true
        }

        // Runs on every click, including the cases where nothing changed, so the decrease state
        // always follows the current count.
        item.recalculateDescreaseBikeEnabled()

        // Rebinds the row so the new count and enabled states reach the view.
        notifyItemChanged(position)
    }

    fun setListeners(itemListener: ItemChangeListener?, spacesListener: SpacesListener?) {
        this.itemListener = itemListener
        this.spacesListener = spacesListener
    }

    class ChildViewHolder(itemView: View) : CustomViewHolder(itemView) {

        /**
         * Looked up as ImageButton but stored as ImageView?, so a missing id leaves it null and
         * bind skips it.
         */
        val decreaseButton: ImageView? = itemView.findViewById<ImageButton>(ViewIds.decreaseButton)
        val increaseButton: ImageView? = itemView.findViewById<ImageButton>(ViewIds.increaseButton)

        fun bind(childMenuItem: BikeReservationChildMenuItem) {
            itemView.findViewById<TextView>(ViewIds.titleTextView)?.text = childMenuItem.title
            itemView.findViewById<TextView>(ViewIds.spaceTextView)?.text = childMenuItem.spacesCount.toString()
            decreaseButton?.isEnabled = childMenuItem.decreaseBikeEnabled
            increaseButton?.isEnabled = childMenuItem.increaseBikeEnabled
        }
    }

    interface ItemChangeListener {
        fun onItemChanged(item: BikeReservationChildMenuItem, position: Int)
    }

    interface SpacesListener {
        fun onSpacesCountChanged(spaces: Int)

        fun onLimitStateChanged(isLimitReached: Boolean)
    }
}
