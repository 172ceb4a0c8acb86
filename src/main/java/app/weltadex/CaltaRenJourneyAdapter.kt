/*
 * Expandable recycler adapter that shows group titles with journey rows beneath them. Each row
 * gives the journey's features, date, price, a selection check box and a logo. Group rows bind
 * only a name, while CaltaRenItem children bind through the inner view holder. Item clicks from
 * the base adapter reach the listener as onChildClicked, and taps on a row's view report check
 * changes as onChildChecked.
 */
package app.weltadex

import caltaren.CaltaRenItem
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import com.avantiwestcoast.R
import com.selridex.app.ui.adapter.expandablerecycleradapter.CustomViewHolder
import expandable.BaseChildItem
import expandable.ExpandableRecyclerAdapter
import expandable.GroupItem
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CaltaRenJourneyAdapter
internal constructor(context: Context) : ExpandableRecyclerAdapter<CaltaRenJourneyAdapter.CaltaRenJourneyViewHolder>(context) {

    private var listener: OnCaltaRenChildListener? = null

    // View types 1 and 2 use the update layout, and any other view type uses the plain one.
    override fun getItemLayout(viewType: Int): Int =
            if (viewType == 1 || viewType == 2) R.layout.item_caltaren_update else R.layout.item_caltaren

    override fun getTitleLayout(): Int = R.layout.item_payment_update_title

    // The view type goes in as the holder's position argument.
    override fun onCreateViewHolder(view: View, viewType: Int) =
            CaltaRenJourneyViewHolder(view, viewType)

    override fun onBindViewHolder(holder: CaltaRenJourneyViewHolder, position: Int) {
        val menuItem = getItem(position)
        if (menuItem is GroupItem) {
            holder?.setGroupName(menuItem.groupName)
        } else {
            // Children that are not CaltaRenItem are left unbound.
            val childMenuItem = menuItem as? CaltaRenItem
            if (childMenuItem != null) {
                holder?.bind(childMenuItem)
            }
        }
    }

    override fun onBindItem(item: BaseChildItem, position: Int) {
        // Every clicked child must be a CaltaRenItem, or the cast throws.
        listener?.onChildClicked(item as CaltaRenItem, position)
    }

    fun setListener(listener: OnCaltaRenChildListener?) {
        this.listener = listener
    }

    interface OnCaltaRenChildListener {

        fun onChildClicked(item: CaltaRenItem, position: Int)

        fun onChildChecked(position: Int, checked: Boolean)
    }

    // position here holds the view type from onCreateViewHolder, not an adapter position. bind
    // compares it with 2 to choose the logo.
    inner class CaltaRenJourneyViewHolder(itemView: View, private val position: Int) : CustomViewHolder(itemView) {

        /**
         * Formats in the style of the device locale but always in pounds sterling.
         */
        private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()).also {
            it.currency = Currency.getInstance("GBP")
        }

        fun bind(childMenuItem: CaltaRenItem) {
            val journeyState = childMenuItem.journey
            // Only the first feature is shown. With none, the text is cleared.
            if (journeyState.features != null && journeyState.features.size > 0) {
                itemView.findViewById<TextView>(ViewIds.featureText).text = journeyState.features[0]
            } else {
                itemView.findViewById<TextView>(ViewIds.featureText).text = ""
            }

            itemView.findViewById<TextView>(ViewIds.dateText).text =  itemView.findViewById<TextView>(ViewIds.dateText).context.getString(R.string.plus_bus_date_without_format, journeyState.date)

            // price is divided by 100 before formatting, so it is treated as hundredths of a
            // pound.
            val price = (currencyFormat.format(journeyState.price / 100))
            itemView.findViewById<TextView>(ViewIds.priceText).text = price
            // Clears any checked-change listener before isChecked is set, so restoring the state
            // from data fires no callback.
            itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).setOnCheckedChangeListener(null)
            // Only the exact string "Selected" checks the box. Any other value leaves it
            // unchecked.
            itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).isChecked = journeyState.selection == "Selected"




            // A tap flips the box, writes "Selected" or "None" back into the journey, then reports
            // adapterPosition, which is the row's position at the time of the tap.
            itemView.setOnClickListener { v ->
                ClickTracer.startTrace(v)
                // finally ends the trace even if the listener throws.
                try {
                    itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).isChecked = !itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).isChecked
                    journeyState.selection = if (itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).isChecked) "Selected" else "None"
                    listener?.onChildChecked(adapterPosition, itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox).isChecked)
                } finally {
                    ClickTracer.endTrace()
                }
            }

            // True only for view type 2, which picks the first drawable below. Any other view type
            // picks the second.
            val bookingInProgress = position == 2

            val originIcon = if (bookingInProgress) R.drawable.ic_logo_firstbus else R.drawable.ic_plus_bus

            itemView.findViewById<ImageView>(ViewIds.logoImage).let {
                it.setImageDrawable(
                        it.context.getDrawable(originIcon))
            }
        }
    }

}
