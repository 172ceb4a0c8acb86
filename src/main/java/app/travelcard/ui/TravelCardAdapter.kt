package app.travelcard.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder
import expandable.BaseChildItem
import expandable.BasketItem
import expandable.ExpandableAdapter
import expandable.GroupItem
import expandable.ListItem
import ticketing.TicketValidity.TimeType
import app.network.requestsize.ClickTracer
import travelcardmodel.TravelCardSingleCheckedItem
import travelcardmodel.TravelCardZoneItem
import travelcardmodel.Zone

/**
 * Adapter for travel card ticket types and zone rows; which layout a row uses depends on its view
 * type.
 */
class TravelCardAdapter(context: Context?) : ExpandableAdapter<TravelCardAdapter.TravelCardViewHolder>(context) {

    /**
     * Callback when a selection changes
     */
    interface SelectionListener {
        fun onSelectionChanged(isSelectable: Boolean)
    }

    /**
     * Holder for the travel card type and zone rows.
     */
    inner class TravelCardViewHolder(itemView: View) : CustomViewHolder(itemView) {

        /**
         * Requires the row's context to be an AppCompatActivity; any other context, including a
         * wrapped one, throws ClassCastException here.
         */
        private val activity = itemView.context as AppCompatActivity

        // ui holders
        private val zoneGroup: RadioGroup? = itemView.findViewById(R.id.rgSingleSelection)
        private val icon: ImageView? = itemView.findViewById(R.id.imgIcon)
        private val title: TextView? = itemView.findViewById(R.id.seatReservationTitle)
        private val subtitle: TextView? = itemView.findViewById(R.id.seatReservationSubtitle)
        private val typeCheckBox: CheckBox? = itemView.findViewById(R.id.cbTravelcardType)
        private val container: View? = itemView.findViewById(R.id.seatReservationContainer)

        /**
         * Updates the UI in line with the ticket being valid or not for the selected zone
         * @param zoneGroup [TravelCardZoneItem]
         * @param index which zone they selected
         */
        private fun updateTicketFlags(zoneGroup: TravelCardZoneItem, index: Int) {
            // get all ticket items
            val childItems = items
            // get selected zone
            val zone = zoneGroup.zones!![index]
            // loop all tickets and update their availability for the zone
            for (item in childItems) {
                // Only single-checked ticket items respond to a zone change; other list items are
                // skipped.
                if (item is TravelCardSingleCheckedItem) {
                    if (TimeType.DAY_ANY_TIME == item.timeType) {
                        item.setAvailable(zone.isAnyTimeAllowed)
                        // ticket is no longer available -> make sure it's not checked
                        if (!zone.isAnyTimeAllowed) {
                            // check the off-peak ticket instead
                            if (item.isChecked) {
                                // The checked ticket is moved to the off-peak option before being
                                // unchecked, so the user keeps a selection when any-time travel is
                                // not allowed in the new zone.
                                checkMatchingItems(childItems, TimeType.DAY_OFF_PEAK)
                            }
                            item.setChecked(false)
                        }
                    }
                    if (TimeType.DAY_OFF_PEAK == item.timeType) {
                        item.setAvailable(zone.isOffPeakAllowed)
                        if (!zone.isOffPeakAllowed) {
                            if (item.isChecked) {
                                checkMatchingItems(childItems, TimeType.DAY_ANY_TIME)
                            }
                            item.setChecked(false)
                        }
                    }
                }
            }
            // notify change
            notifyDataSetChanged()
        }

        /**
         * Selects a ticket and designates it is the only active one
         */
        private fun selectTypeItem(adapter: TravelCardAdapter, item: ListItem?, view: View) {
            // Expects root item 1 to be the basket of ticket types, with every child a
            // TravelCardSingleCheckedItem; otherwise the casts throw. Unchecking all children
            // first leaves exactly one checked.
            val basketItem = adapter.getRootItems()[1] as BasketItem
            for (child in basketItem.children) {
                (child as TravelCardSingleCheckedItem).setChecked(false)
            }
            (item as TravelCardSingleCheckedItem).setChecked(true)
            adapter.notifyDataSetChanged()
            // A listener must be set before any row is clicked, or this throws.
            adapter.mListener!!.onSelectionChanged(true)
        }

        private fun selectTypeTraced(adapter: TravelCardAdapter, item: ListItem?, view: View) {
            ClickTracer.start(view)
            try {
                selectTypeItem(adapter, item, view)
            } finally {
                ClickTracer.stop()
            }
        }

        /**
         * Highlights/selects a different zone
         */
        private fun onZoneClicked(item: ListItem?, holder: TravelCardViewHolder, adapter: TravelCardAdapter, view: View) {
            // Prevent from setting more than once and ignore null tag
            if (view.findViewById<CheckBox>(R.id.cbTravelcardZone).isChecked || view.tag == null) {
                // A zone that is already checked, or a view without an index tag, is ignored, so
                // clicking the current zone does not rerun the ticket updates.
                return
            }
            // Get tag
            val index = (view.tag as Int)
            val travelCardItem = item as TravelCardZoneItem
            // The zone is selected on the item before ticket flags are updated, so the rebind
            // after notifyDataSetChanged shows the new zone checked.
            travelCardItem.selectZone(index)
            // Update ticket state
            holder.updateTicketFlags(travelCardItem, index)
            adapter.mListener!!.onSelectionChanged(true)
        }

        private fun onZoneClickTraced(item: ListItem?, holder: TravelCardViewHolder, adapter: TravelCardAdapter, view: View) {
            ClickTracer.start(view)
            try {
                onZoneClicked(item, holder, adapter, view)
            } finally {
                ClickTracer.stop()
            }
        }

        /**
         * Checks all the items of the given time type
         * @param timeType time type of the items to check
         */
        private fun checkMatchingItems(list: List<ListItem?>, timeType: TimeType) {
            for (item in list) {
                if (item is TravelCardSingleCheckedItem) {
                    if (timeType == item.timeType) {
                        item.setChecked(true)
                    }
                }
            }
        }

        /**
         * Shows the enabled status by changing the opacity
         * @param enabled if it is enabled or not
         * @param v view where this should be set
         */
        private fun setEnabledRecursive(enabled: Boolean, v: View) {
            // Only leaf views get the alpha, so nested groups don't multiply it: a disabled row
            // shows every leaf at 0.4, not 0.4 × 0.4.
            if (v is ViewGroup) {
                val group = v
                for (i in 0 until group.childCount) {
                    // get child
                    val child = group.getChildAt(i)
                    // call recursively
                    setEnabledRecursive(enabled, child)
                }
            } else {
                // set reduced opacity when disabled
                v.alpha = (if (enabled) 1.0f else 0.4f)
            }
        }

        fun bindItem(item: ListItem?, position: Int) {
            if (item is TravelCardSingleCheckedItem) {
                title?.text = item.title
                subtitle?.text = item.subtitle
                icon?.setImageResource(R.drawable.ic_london_tube_primary)
                setTypeChecked(item.isChecked)
                // A recycled zone row's header comes back and its zones go.
                container?.visibility = View.VISIBLE
                zoneGroup?.removeAllViews()
                container?.let {
                    it.tag = position
                    // Disable if this option is not selectable
                    if (item.isSelectable) {
                        it.isClickable = true
                        it.setOnClickListener { v ->
                            selectTypeTraced(this@TravelCardAdapter, item, v)
                        }
                        setEnabledRecursive(true, it)
                    } else {
                        // Clickability and listener are reset in both branches because a recycled
                        // holder may still carry the previous item's settings.
                        it.isClickable = false
                        it.setOnClickListener(null)
                        setEnabledRecursive(false, it)
                    }
                }
            } else if (item is TravelCardZoneItem) {
                val zones: List<Zone>? = item.zones
                // Zones validation
                if (zones == null || zones.isEmpty()) return
                // A zone row is its zones alone: the type row's title and check box stay hidden.
                container?.visibility = View.GONE
                // Zone views are rebuilt on every bind; without clearing, each rebind would append
                // a duplicate set.
                zoneGroup?.removeAllViews()
                val inflater = activity.layoutInflater
                // Iterate over zones and show
                for (index in zones.indices) {
                    val zoneName =
                        zones[index].zoneName
                    // Inflate zone
                    val zone: ConstraintLayout = inflater.inflate(
                        R.layout.item_travelcard_zones,
                        null
                    ) as ConstraintLayout
                    zone.id = index
                    // The tag carries the zone index that onZoneClicked reads to pick the zone.
                    zone.tag = index
                    zone.findViewById<TextView>(R.id.txtTravelCardZones).text = zoneName
                    // Configure zones
                    val checkBox =
                        zone.findViewById<CheckBox>(R.id.cbTravelcardZone)
                    // Only the item's selected zone is shown checked; all others are unchecked.
                    checkBox.isChecked = item.selectedZone == index
                    // The zone row was inflated without a parent, so layout params are given here.
                    // The zone layout must contain the rgSingleSelection group, or this throws.
                    zoneGroup!!.addView(zone, index, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                    // Bind listener
                    zone.setOnClickListener { v ->
                        onZoneClickTraced(item, this, this@TravelCardAdapter, v)
                    }
                }
            }
        }

        /**
         * Sets whether the type check box is checked
         * @param checked selected or not
         */
        private fun setTypeChecked(checked: Boolean) {
            typeCheckBox?.isChecked = checked
        }

    }

    private var mListener: SelectionListener? = null

    fun setSelectionListener(listener: SelectionListener?) {
        mListener = listener
    }

    override fun getItemLayout(viewType: Int): Int {
        // View type 1 is a ticket-type or zone row; every other type uses the group header layout.
        return if (viewType == 1) {
            R.layout.item_travelcard_type
        } else R.layout.list_item_group
    }

    override fun getTitleLayout(): Int {
        return R.layout.item_payment_update_title
    }

    public override fun onBindViewHolder(holder: TravelCardViewHolder, position: Int) {
        val item = getItem(position)
        // Group items only need their name; all other items go through bindItem.
        when (item) {
            is GroupItem -> holder?.setGroupName(item.groupName)
            else -> holder?.bindItem(item, position)
        }
    }

    override fun onCreateViewHolder(view: View, viewType: Int): TravelCardViewHolder {
        return TravelCardViewHolder(view)
    }

    override fun onBindItem(item: BaseChildItem, position: Int) {
        // Do nothing
    }

}
